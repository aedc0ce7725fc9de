/*
 * Runs one of many small callbacks picked by kind, and each callback casts its single argument to
 * the type it needs. One group prints a Throwable's stack trace and another logs analytics events.
 * Others turn a response into a value (settings, sorted awards, tag groups, a hex string) or send
 * the boot activity to the home or start screen. The rest show the credential success dialog or
 * the payment screen, or map errors into a failed Single. Side-effect kinds return Unit so that
 * callers still get a value, and an argument of the wrong type throws ClassCastException.
 */
package app.credential.secondary

import android.os.Build
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.boot.BootTransitions
import app.math.CommonUtils
import app.details.DetailsFragment
import app.dialog3.DialogType
import app.home.HomeFragment
import app.json.JsonProvider
import app.menu.SetMenuLocationViewModelCollector
import app.payment.AddPaymentMethodFragment
import app.resource.Resource
import app.sorting2.SortingComparator
import app.maps.DialogFactory as AppHelpers
import app.transition.SlideTransition
import app.values.ValueWrappers
import com.elnono.payments.base.payment_method_manager.PaymentMethodManager
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabFragment
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.error.ClaimError
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.locations.LocationsTagGroupApiModel
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ActionFunction(val kind: Int): Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // The count passed on is one more than the argument, so 2 becomes ofCount(3).
            0 -> ValueWrappers.wrap(AppHelpers.ofCount((p as Int) + 1))
            // Kinds 1 to 4, 26 and 27 only print the error's stack trace and return Unit.
            1 -> (p as Throwable).printStackTrace()
            2 -> (p as Throwable).printStackTrace()
            3 -> (p as Throwable).printStackTrace()
            4 -> (p as Throwable).printStackTrace()
            5 -> {
                val fragment = p as CredentialFragment
                fragment.activity?.let { activity -> CommonUtils.hideKeyboard(activity) }
                // This flag is set before the dialog is built, so it stays true even if showing
                // the dialog fails below.
                fragment.confirmed = true
                val dialog = AppHelpers.newDialog(
                    DialogType.DIALOG_ADD_CREDENTIAL_SUCCESS,
                    null as String?,
                    null as String?,
                    null as String?
                ).apply {
                    // Back presses and outside touches cannot dismiss the dialog. Button clicks go
                    // to ActionClickListener kind 3 with this fragment.
                    isCancelable = false
                    listener = ActionClickListener(3, fragment)
                }
                try {
                    dialog.show(
                        fragment.childFragmentManager,
                        "dialog"
                    )
                } catch (e: IllegalStateException) {
                    // the fragment may no longer be able to show dialogs
                }
                Unit
            }
            // After filtering, comparator kind 1 puts higher-priority awards first.
            6 -> CommonUtils.filterAwards(p as List<Award>).sortedWith(SortingComparator(1))
            // Both casts allow null, but the !! throws NullPointerException when data or its
            // second half is null. Kind 8 reads the same settings and yields false in that case or
            // when orderToTable is absent.
            7 -> (((p as Resource<*>).data as Pair<*, *>?)?.second as TenantSettings?)!!
            8 -> (((p as Resource<*>).data as Pair<*, *>?)?.second as TenantSettings?)?.orderToTable?.enabled ?: false
            9 -> {
                // the argument can never be of the expected type
                if (p == null) throw NullPointerException()
                throw ClassCastException()
            }
            10 -> Analytics.logEvent("Payment_Method_Add_Success")
            11 -> (p as Throwable).let { err ->
                Analytics.logEvent("Payment_Method_Add_Failed", "Error" to err.message)
                // A NoSuchElementException is reported as a cancellation, and any other error
                // passes through unchanged. Both cases come back as a failed Single after the
                // failure is logged.
                if (err is NoSuchElementException) Single.error<Any>(
                    PaymentMethodManager.CanceledError()
                ) else Single.error<Any>(err)
            }
            // A null message is logged as the text Error.
            12 -> Analytics.logEvent(
                "Payment_Method_Remove_Failed",
                "Error" to ((p as Throwable).message ?: "Error")
            )
            13 -> (p as BootActivity).let { activity ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.continueStartup(false)
                }
                Unit
            }
            14 -> (p as BootActivity).let { activity ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    BootTransitions.overrideExitTransition(activity)
                }
                // The launching intent's extras are forwarded, and finish removes the boot screen
                // from the back stack.
                activity.router().openHome(activity.intent.extras)
                activity.finish()
            }
            15 -> (p as BootActivity).let { activity ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    BootTransitions.overrideExitTransition(activity)
                }
                activity.router().openStart(
                    data = activity.intent.extras,
                    silentFail = false
                )
                activity.finish()
            }
            16 -> (p as BootActivity).let { activity ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.continueStartup(true)
                }
                Unit
            }
            17 -> (p as Throwable).let { err ->
                if (err is HttpException && err.code() == 409) {
                    // a conflict carries the existing order in its error body
                    try {
                        // A missing response or body throws here or further down, and the outer
                        // catch then falls back to the original HTTP error.
                        val errorBody = err.response()!!.errorBody()
                        errorBody.use { body ->
                            val source = body!!.source()
                            // If parsing fails, the source is closed and any close error is
                            // attached as suppressed. The rethrown error also ends in the outer
                            // catch, and use closes the body on every path.
                            val order = try {
                                JsonProvider.instance.adapter(OrderV4::class.java).fromJson(source)!!
                            } catch (parseError: Throwable) {
                                try {
                                    source.close()
                                } catch (closeError: Throwable) {
                                    parseError.addSuppressed(closeError)
                                }
                                throw parseError
                            }
                            // On success, the status code, message and parsed order are wrapped in
                            // a ClaimError.
                            Single.error<Any>(ClaimError(err.code(), err.message(), order))
                        }
                    } catch (ex: Exception) {
                        Single.error<Any>(err)
                    }
                } else Single.error<Any>(err)
            }
            // Each API model becomes a LocationsTagGroup with the same fields. The values of the
            // tags map are copied into a list in the map's iteration order, and an empty response
            // gives an empty list.
            18 -> ArrayList<LocationsTagGroup>().apply {
                (p as ItemsListResponse<LocationsTagGroupApiModel>).forEach { apiModel: LocationsTagGroupApiModel ->
                    add(
                        LocationsTagGroup (
                        id = apiModel.id,
                        name = apiModel.name,
                        description = apiModel.description,
                        weight = apiModel.weight,
                        tags = ArrayList(apiModel.tags.values)
                    )
                    )
                }
            }
            // Formats one byte as two lowercase hex digits: 10 gives 0a, and a negative byte is
            // read as unsigned, so -1 gives ff.
            19 -> String.format("%02x", p as Byte)
            20 -> {
                (p as StartTabFragment).showError(OpenOrDranoLioContract.StartTabError.PaymentMethodRequiredError())
                Unit
            }
            21 -> {
                val fragment = p as StartTabFragment
                // The payment screen's result goes to this collector, which is set on the new
                // fragment before it is added.
                val collector = SetMenuLocationViewModelCollector(10, fragment)
                val paymentFragment = AddPaymentMethodFragment()
                paymentFragment.onResult = collector
                val transaction = fragment.childFragmentManager.beginTransaction()
                val tag = paymentFragment.fragmentTag
                // 2131362286 is the container view of the start tab screen
                transaction.replace(2131362286, paymentFragment, tag)
                // The fragment is replaced in and put on the back stack under the same tag, so
                // going back pops it and restores the previous content.
                transaction.addToBackStack(tag)
                transaction.commit()
                Unit
            }
            22 -> Analytics.logEvent("Tab_Join_Success")
            23 -> Analytics.logEvent("Tab_Open_Success")
            24 -> Analytics.logEvent("Tab_Join_Error", "Error" to (p as Throwable).message)
            25 -> Analytics.logEvent("Tab_Open_Error", "Error" to (p as Throwable).message)
            26 -> (p as Throwable).printStackTrace()
            27 -> (p as Throwable).printStackTrace()
            // Passes a Unit through unchanged, and anything else fails the cast.
            28 -> p as Unit
            else -> {
                (p as HomeFragment).navigator().stack.push(DetailsFragment().apply {
                    // The details screen is pushed on the home fragment's navigator stack. It
                    // enters by sliding from the bottom and leaves toward the start edge.
                    enterTransition = SlideTransition(Gravity.BOTTOM)
                    exitTransition = SlideTransition(Gravity.START)
                }, true)
                Unit
            }
        }
    }
}
