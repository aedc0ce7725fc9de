/*
 * Runs one of many small checkout and basket behaviours on a single untyped argument, with the
 * integer caseId picking which one runs. The behaviours cover logging throwables, boolean and zero
 * tests, scrolling the basket and showing its limit and tipping dialogs, building tag-filter
 * strings, wrapping orders in Optional2, setting SharedPreferences flags and checking whether a
 * file exists. Each branch casts the argument to the type it expects, so a caseId paired with the
 * wrong argument throws ClassCastException. DelegatingCallback wraps instances of this class as
 * RxJava callbacks, and case 19 builds a CheckoutActions(23) to map tags to their ids.
 */
package app.checkout2

import android.content.SharedPreferences
import androidx.core.widget.NestedScrollView
import app.action.ActionHandler
import app.basket.AdapterFactory
import app.basket.BasketFragment
import app.basket.CheckoutClickListener
import app.checkout3.CurrencyFormatter
import app.credential.secondary.PairCombiner
import app.dialog3.DialogType
import app.disposal.Optional2
import app.maps.DialogFactory
import app.storage.IndexedMapper
import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract.CheckoutConditionError
import com.dorvono.peppersdk.model.checkin.CheckInListResponse
import com.dorvono.peppersdk.model.locations.LocationsTag
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.GetUserGoogleWalletTokenResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.maybe.MaybeEmpty
import java.io.File
import java.util.concurrent.TimeUnit
import logging.ErrorLogger
import ordering.OrderOption
import app.text.NamedValue
import app.response.AppUtils

@Suppress("UNCHECKED_CAST")
class CheckoutActions(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        return when (caseId){

            0 -> { ErrorLogger.log(param as Throwable, null); Unit }

            1 -> { ErrorLogger.log(param as Throwable, null); Unit }

            2 -> { ErrorLogger.log(param as Throwable, null); Unit }

            3 -> { (param as Throwable).printStackTrace(); Unit }

            // Returns the Boolean unchanged, so it can serve as an identity predicate or mapper.
            4 -> param as Boolean

            5 -> { ErrorLogger.log(param as Throwable, null); Unit }

            6 -> { ErrorLogger.log(param as Throwable, null); Unit }

            // Exact comparison: 0.0 gives true, while 0.001 gives false.
            7 -> param as Double == 0.0

            8 -> param as Boolean

            9 -> !(param as Boolean)

            // Centres the target view inside the scroll view, then runs the follow-up action after a short delay
            10 -> {
                val fragment = param as BasketFragment<*, *, *>
                val scrollView: NestedScrollView = fragment.typedBinding.scrollView
                // Scrolls so that the target's centre sits at the middle of the viewport. For
                // example, with target top 800, scroll view height 600 and target height 100, it
                // scrolls to 800 - 300 + 50 = 550.
                scrollView.smoothScrollTo(0, fragment.typedBinding.targetView.top - fragment.typedBinding.scrollView.height/2 + fragment.typedBinding.targetView.height/2)
                // The follow-up AdapterFactory(fragment, 5) runs only when the 250 ms timer
                // completes, which lets the smooth scroll progress first.
                val disposable: Disposable = AppUtils.subscribeCompletable(Completable.timer(250, TimeUnit.MILLISECONDS), AdapterFactory(fragment, 5))
                // Keeps the timer subscription in the fragment's disposables2, so it can be
                // disposed together with the other subscriptions held there.
                fragment.disposables2.add(disposable)
                Unit
            }

            11 -> {
                val fragment = param as BasketFragment<*, *, *>
                // Falls back to a 0.0 limit when the active settings, their transaction block or
                // the minimum itself is null.
                val minimumAmount = fragment.configDataManager.activeSettings?.transaction?.minimumAmount ?: 0.0
                // The limit is formatted as currency with the fragment's config and handed to the
                // string resource as the named value "limit".
                val dialog = DialogFactory.create(DialogType.DIALOG_INSUFFICIENT_TRANSACTION_LIMIT, null, null, fragment.resourceManager.getString(2131952167, NamedValue("limit", CurrencyFormatter.format(minimumAmount, fragment.configDataManager).toString())))
                // A non-cancelable dialog cannot be dismissed with back or by touching outside it,
                // so only its own buttons close it.
                dialog.setCancelable(false)
                fragment.showOrQueueDialog(dialog)
                Unit
            }

            12 -> {
                val fragment = param as BasketFragment<*, *, *>
                // Falls back to a 1000.0 limit when no maximum is configured.
                val maximumAmount = fragment.configDataManager.activeSettings?.transaction?.maximumAmount ?: 1000.0
                val dialog = DialogFactory.create(DialogType.DIALOG_EXCEEDED_TRANSACTION_LIMIT, null, null, fragment.resourceManager.getString(2131952207, NamedValue("limit", CurrencyFormatter.format(maximumAmount, fragment.configDataManager).toString())))
                dialog.setCancelable(false)
                fragment.showOrQueueDialog(dialog)
                Unit
            }

            13 -> {
                val fragment = param as BasketFragment<*, *, *>
                val dialog = DialogFactory.create(DialogType.DIALOG_TIPPING_ON_ZERO_BALANCE_NOT_ALLOWED_ERROR, null, null, null)
                // The dialog's first button is bound to CheckoutClickListener(fragment, 0).
                dialog.buttonOneListener = CheckoutClickListener(fragment, 0)
                fragment.showOrQueueDialog(dialog)
                Unit
            }

            // True when the Optional2 holds no value.
            14 -> (param as Optional2<*>).value == null

            15 -> (param as Boolean).let { belowLimit ->
                if (belowLimit) {
                    // A true input fails the stream with TransactionAmountTooLow; a false input
                    // yields a Completable that completes at once.
                    Completable.error(CheckoutConditionError.TransactionAmountTooLow())
                } else {
                    CompletableEmpty.INSTANCE
                }
            }

            // Ignores the throwable and returns an empty list, so an error becomes an empty
            // result.
            16 -> { (param as Throwable).let { emptyList<Any?>() } }

            17 -> { ErrorLogger.log(param as Throwable, "Failed to load filters"); Unit }

            // Returns a new sorted list and leaves the input list unchanged.
            18 -> (param as List<*>).sortedWith(IndexedMapper(0, PairCombiner(16)))

            // Builds the filter expression of a tag group: a plain comma list, or "groupId/(tag|tag)"
            19 -> (param as LocationsTagGroup).let { group ->
                if (group.matchAll) {
                    // Each tag's text comes from ActionHandler(16, group), and the pieces are
                    // joined by commas.
                    group.tags.joinToString(separator = ",", transform = ActionHandler(16, group) as (Any?) -> CharSequence)
                } else {
                    val tagIds = group.tags.joinToString(separator = "|", transform = CheckoutActions(23) as (Any?) -> CharSequence)
                    // For example, group id "g" with tag ids "a" and "b" gives "g/(a|b)".
                    group.id + "/(" + tagIds + ")"
                }
            }

            20 -> Optional2(param as OrderV4)

            // An empty list gives an empty Optional2. Otherwise the result is the first order that
            // is open and whose scenario is TAB or TABLE, or an empty Optional2 if no order
            // qualifies.
            21 -> (param as List<OrderV4>).let { orders -> Optional2(orders.takeIf { it.isNotEmpty() }?.find { it.isOpen && it.scenario in listOf(OrderOption.TAB, OrderOption.TABLE) }) }

            22 -> (param as CheckInListResponse).checkIns.isNotEmpty()

            23 -> (param as LocationsTag).id

            24 -> (param as GetUserGoogleWalletTokenResponse).token

            // Only stages the flag on the editor; the caller must apply or commit it for it to be
            // stored.
            25 -> { (param as SharedPreferences.Editor).putBoolean("physical_stamps_burning_mode_showed", true); Unit }

            26 -> { (param as SharedPreferences.Editor).putBoolean("physical_stamps_earning_mode_stamped", true); Unit }

            27 -> { (param as SharedPreferences.Editor).putBoolean("physical_stamps_burning_mode_stamped", true); Unit }

            28 -> { (param as SharedPreferences.Editor).putBoolean("user_scrolled_to_end_of_anchor", true); Unit }

            else -> (param as File).let { file ->
                if (file.exists()) Maybe.just(file) else MaybeEmpty.INSTANCE
            }
        }

    }

}
