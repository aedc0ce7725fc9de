/*
 * Dispatches a single-argument callback to one of twenty-nine numbered behaviours or a fallback,
 * chosen by an integer kind fixed at construction, with two captured values supplying that
 * behaviour's context. Each branch casts the incoming argument and the captured values to the
 * types it expects. It then either performs a UI, navigation or storage side effect and returns
 * Unit, or builds and returns a reactive Single, or another value, for the caller to chain.
 * Branches share no state with each other. A kind paired with captured values of the wrong types
 * fails with a ClassCastException at the first cast.
 */
package app.credential.secondary

import account.AccountDetails
import app.ui.actiondetails.ActionDetailsFragment
import app.ui.actiondetails.ActionDetailsViewModel
import model.ActionType
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import androidx.lifecycle.lifecycleScope
import app.checkout.CheckoutAward
import app.basket.BasketFragment
import app.checkin.CheckInManager
import app.checkin.CheckInSessionController
import app.checkin.CheckInStepHandler
import checkin.ClearKeys
import checkin.ClearTrackedKeys
import app.checkin.LocationPicked
import checkin.PreferenceChange
import checkin.PreferenceCleaner
import app.checkin.PushAndProfileUpdater
import com.dorvono.peppersdk.model.checkin.CheckInRequest
import app.checkout2.CheckoutPresenter
import app.checkout.CheckoutCardHelper as CheckoutHelper
import app.mvp.ViewActions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabComponent
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import com.dorvono.peppersdk.model.users.AddAvatarRequest
import com.dorvono.peppersdk.model.users.Tip
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserLoginGoogleSSOBody
import com.dorvono.peppersdk.model.view.ModuleDeclaration
import app.analytics.AnalyticsTracker
import core.ProgressDialogs
import databinding.GdprFragmentBinding
import app.databinding.DranoLioBinding
import databinding.RowBinding
import app.dialog3.DialogType
import app.dob.DobEnrollmentDialog
import app.dob.DobEnrollmentViewModel
import events.OrderToTableEvent
import events.PreOrderEvent
import app.filters.FilterGroupAdapter
import app.filters.FilterGroupViewHolder
import app.filters.SelectableTag
import app.filters.ViewContainer as SelectableTagGroup
import app.filters.StringPair
import app.flows.ActionClickListener
import app.flows.BaseView
import app.flows.LocationHandler
import app.flows.ActionHandler3 as PrefsWriter
import app.flows.ResolveSubscriber
import flows.SingleMapper
import app.flows.StartOrderInputDialog
import app.ui.GdprFragment
import app.ui.GdprViewModel
import app.checkout3.CurrencyFormatter
import app.checkout3.ErrorMapper
import app.history.HistoryFragment
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableSingleSingle
import java.text.DateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import app.dranolio.DranoLioFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import locations.list.LocationsSingleFetcher
import app.checkin.ConsumerAdapter
import locations.CountWriter
import app.locations2.LocationSearchFragment
import app.locations2.LocationViewModel
import app.location.summary.SummarisedLocationData
import logging.ErrorLogger
import login.PasswordLoginState
import mapdelegates.CircleDelegate
import mapdelegates.CircleDelegateProxy
import mapdelegates.ParcelWriter
import mapmodel.CircleSettings
import mapmodel.MapCircle
import app.mapping.ResponseMapper
import maps.DialogFactory
import app.maps.MapWrapper
import modules.ModuleLoader
import app.modules.ModuleRepository
import network.ApiClient
import app.credentials.CollectStateCoroutine
import app.credentials.CredentialPresenter
import app.credentials.OnboardingFragment
import app.disposal.Optional2
import app.order.OrderDetailFragment
import ordering.OrderOption
import app.sorting.ListHelper
import app.core.ActionSection
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential as GoogleIdTokenHolder
import sorting.ModuleComparator
import app.storage.AppRepository
import storage.RepositoryAction
import menu.product.ActionSummary
import app.checkin.StampMappers
import ui.theme.UiService
import api.UsersApi
import app.response.AppUtils
import wrappers.FunctionWrapper

/**
 * Single-argument callback whose behaviour is picked by [kind]; [first] and [second] are the captured values.
 */
class LambdaDispatcher(val first: Any?, val kind: Int, val second: Any?) : (Any?) -> Any {

    /**
     * The return value depends on the kind: Unit for side-effect branches, a Single or other built
     * value otherwise, so the caller must know which kind it constructed. Kinds 0 to 28 each have
     * their own branch, and any other value, negatives included, falls to the preference-clearing
     * fallback.
     */
    override fun invoke(p0: Any?): Any {
        // Held once so that every side-effect branch can return it and still satisfy the non-null
        // Any return type.
        val u = Unit

        return when (kind) {
            0 -> {
                val view = p0 as MessageView

                // Prefers the throwable's own message and falls back to a fixed string resource,
                // read through the presenter's context, only when that message is null. An empty
                // but non-null message is shown as it is.
                view.showError(
                    (first as Throwable).message
                        ?: (second as MessagePresenter).context
                            .getString(2131952346)
                )
                u
            }
            1 -> {
                val location = p0 as Location
                val frag = first as StartOrderInputDialog
                val number = second as String

                // The number is resolved only while the dialog is both resumed and added.
                // Otherwise false is emitted straight away, so the chain still completes.
                val singleNumber =
                    if (frag.isResumed &&
                        frag.isAdded
                    ) {
                        // The callable's result is observed on the main thread, so the mapper that
                        // follows runs there.
                        Single.fromCallable(
                            ResolveSubscriber(frag, 0, number)
                        )
                            .observeOn(AndroidSchedulers.mainThread())
                    } else Single.just(false)

                // Returns the Single rather than Unit: the boolean is passed on to a mapper built
                // around the picked location.
                singleNumber.flatMap(SingleMapper(12, LocationHandler(location, 0)))
            }
            2 -> {
                val callback =
                    p0 as BaseView

                val tenantSettings =
                    second as TenantSettings
                // The not-null assertion throws NullPointerException when the pay-at-table
                // settings or their URL are absent, and this happens before any dialog is built.
                val url =
                    tenantSettings.payAtTable?.noTableCheckFoundUrl!!

                // The incoming view must be the StartOrderInputDialog itself; any other BaseView
                // fails this cast.
                val frag =
                    callback as StartOrderInputDialog

                val message = first as String

                val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, message)
                dialog.buttonText = frag.getString(2131952978)
                // The click listener captures the URL read above, so the button acts on the
                // tenant's configured address.
                dialog.buttonAction = ActionClickListener(frag, 1, url)

                val manager = frag.childFragmentManager
                // show throws IllegalStateException once the fragment manager has saved its state;
                // the dialog is then dropped instead of crashing the app.
                try {
                    dialog.show(manager, "dialog")
                } catch (_: IllegalStateException) {
                }

                u
            }
            3 -> {
                // Creates the users API from the captured client on every call and returns the
                // updateAvatar result directly. The captured second value is its first argument,
                // and the incoming text is wrapped in AddAvatarRequest.
                val avatar = p0 as String

                val client =
                    first as ApiClient

                (client
                    .create(UsersApi::class.java) as UsersApi)
                    .updateAvatar(second as String, AddAvatarRequest(avatar))
            }
            4 -> {
                val text = p0 as String
                val btn = first as DranoLioBinding

                val tabFrag =
                    second as DranoLioFragment

                val header = tabFrag.header
                // Enables submit only when a header exists and the text is exactly four characters
                // long: "1234" enables it, while "123" or "12345" do not. With no header the
                // button stays disabled whatever the text is.
                btn.submitButton.isEnabled =
                    if (header != null) {
                        (header.component as StartTabComponent).tabComponent()
                        text.length == 4
                    } else {
                        false
                    }
                u
            }
            5 -> {
                val frag =
                    p0 as OnboardingFragment

                val password = (second as PasswordLoginState).password
                val accountDetails = first as AccountDetails

                // The tap is tracked before the login coroutine starts, so it is recorded even if
                // the login later fails.
                AnalyticsTracker.track("Onboarding_User_Log_In_Tapped")
                // Launched in the fragment's lifecycleScope, so the collecting coroutine is
                // cancelled when the fragment's lifecycle is destroyed.
                frag.lifecycleScope.launch(
                    block = CollectStateCoroutine(frag, accountDetails, password, null)
                )
                u
            }
            6 -> {
                // The incoming text is sent as the instance id of the Google sign-in request, and
                // the body carries the captured credential's ID token.
                val instanceId = p0 as String

                val presenter: CredentialPresenter =
                    first as CredentialPresenter
                val repository: AppRepository =
                    presenter.repository
                val idToken = (second as GoogleIdTokenHolder).idToken

                // The progress dialog is created here, before the request exists, and is handed to
                // the last compose step of the chain.
                val progress =
                    ProgressDialogs.create(
                        presenter.context,
                        2131952852
                    )

                val usersApi =
                    repository.apiClient
                        .create(UsersApi::class.java) as UsersApi

                val loginGoogle =
                    usersApi.loginWithGoogleSso(
                        instanceId,
                        UserLoginGoogleSSOBody(idToken)
                    )

                // Order matters: the raw response is mapped, then transformed, then the repository
                // action runs on success. Error handling and the progress wrapper come last, so
                // they wrap all the upstream steps. Nothing subscribes here; the Single is
                // returned to the caller.
                loginGoogle
                    .flatMap(ResponseMapper(29))
                    .compose(StampMappers.transformer)
                    .doOnSuccess(ConsumerAdapter(19, RepositoryAction(repository, 6)))
                    .compose(ErrorMapper.handleErrors(repository.errorHandler))
                    .compose(ErrorMapper.withProgress(progress))
            }
            7 -> {
                val textFrag = p0 as DobEnrollmentDialog

                val text: String =
                    (first as Throwable).message
                        ?: (second as DobEnrollmentViewModel)
                            .context
                            .getString(2131952346)

                // The error is shown only while the dialog fragment is added, because its child
                // fragment manager hosts the error dialog; otherwise the message is dropped.
                if (textFrag.isAdded) {
                    val manager = textFrag.childFragmentManager

                    val dialog =
                        DialogFactory.create(
                            DialogType.DIALOG_REST_ERROR,
                            null,
                            null,
                            text
                        )
                    // Unlike the branch for kind 2, no button action is attached, and the dismiss
                    // action is cleared explicitly.
                    dialog.dismissAction = null
                    try {
                        dialog.show(manager, "dialog")
                    } catch (_: IllegalStateException) {
                    }
                }
                u
            }
            8 -> {
                val newList = p0 as List<Any?>

                val module =
                    second as ModuleDeclaration

                val store =
                    (first as ModuleRepository).layoutStore

                // Screens come from the captured module declaration and are set before layouts.
                // Layouts come from the freshly loaded list, sorted with ModuleComparator and
                // wrapped in UiService.
                store.setScreens(module.screens)
                // sortedWith builds a new list, so the incoming list is left in its original
                // order.
                store.setLayouts(UiService(newList.sortedWith(ModuleComparator(3))))
                u
            }
            9 -> {
                val `t` = p0 as Throwable

                // The failure is logged and the flag set before a fallback is chosen, so the flag
                // records the failure even if the fallback later succeeds.
                ErrorLogger.log.error(`t`, "Failed to load layouts info")

                val flag: AtomicBoolean =
                    first as AtomicBoolean

                flag.set(true)

                val repo: ModuleRepository =
                    second as ModuleRepository

                // Retries through ModuleLoader only when the settings' features contain "screens".
                // Otherwise it returns an error Single whose message is a fixed string resource.
                if (repo.settings.features.contains("screens")) {
                    Single.fromCallable(ModuleLoader(repo, 0))
                } else {
                    Single.error<Any>(
                        RuntimeException(
                            repo.context.getString(2131952354)
                        )
                    )
                }
            }
            10 -> {
                val fragment = p0 as GdprFragment

                val `t` = first as Throwable

                // Uses the same null-message fallback as the other error branches. The continue
                // button is re-enabled whichever text ends up shown.
                val msg: String = `t`.message
                    ?: (second as GdprViewModel).context.getString(2131952346)

                (fragment.binding as GdprFragmentBinding).continueButton.isEnabled = true

                fragment.showMessage(msg)

                u
            }
            11 -> {
                val detailsFragment = p0 as ActionDetailsFragment

                val action = first as Action

                val merchant = action.context

                val locationName = merchant?.tenant?.title

                // Tenant title plus " receipt"; with no title the subject is just " receipt", with
                // its leading space.
                val subject = (locationName ?: "") + " receipt"

                val viewModel: ActionDetailsViewModel = second as ActionDetailsViewModel

                val metaData = action.metadata
                val actionDate = action.timing.date

                // Only PURCHASE and TOPUP actions produce a body. Any other type still opens the
                // share chooser, with an empty text and the subject set.
                val message: String =
                    when (action.type) {
                        ActionType.PURCHASE -> {
                            // A missing amount, tax, extra tax or tip each counts as 0.0 in the
                            // arithmetic below.
                            val amount = action.amount() ?: 0.0
                            val taxTotal =
                                (action.tax() ?: 0.0) +
                                        (action.extraTax() ?: 0.0)
                            val settings = viewModel.settings
                            val tipsEnabled = settings.isTippingEnabled(null)
                            val tipAmount = action.tip() ?: 0.0
                            // The subtotal is derived by subtracting tax and tip from the total.
                            // For example, amount 12.00, tax 1.50 plus extra tax 0.50, and tip
                            // 2.00 gives 12.00 - 2.00 - 2.00 = 8.00. The tip is subtracted even
                            // when tipping is disabled and the tip line is not printed.
                            val subTotal = amount - taxTotal - tipAmount
                            val messageBuilder = StringBuilder()
                            val merchantName = merchant?.tenant?.title ?: ""
                            messageBuilder.append(
                                "Thanks for visiting " + merchantName + ", " + merchant?.location?.title
                            )
                            messageBuilder.append("\n------------\n")
                            val userName = merchant?.user?.name
                            // The customer line is added only when the name is non-null and not
                            // blank.
                            if (userName != null && !userName.isBlank()) {
                                messageBuilder.append(merchant?.user?.name)
                                messageBuilder.append("\n")
                            }
                            val shortCode = metaData["shortCode"]
                            messageBuilder.append("Receipt #" + (shortCode as? String))
                            messageBuilder.append("\n")
                            GregorianCalendar().time = actionDate
                            // Long date style with short time style, formatted in the device's
                            // default locale.
                            val dateText = DateFormat.getDateTimeInstance(
                                DateFormat.LONG,
                                DateFormat.SHORT,
                                Locale.getDefault()
                            ).format(actionDate)
                            messageBuilder.append(dateText)
                            messageBuilder.append("\n------------\n")
                            val currencyFormatter = CurrencyFormatter
                            // Subtotal, tip and total use the action's own currency code and fall
                            // back to the settings' code only when the action has none. Tax alone
                            // is formatted from the settings.
                            val currencyCode = action.currency()
                            messageBuilder.append(
                                "Subtotal: " + currencyFormatter.format(currencyCode ?: settings.currencyCode(), subTotal)
                            )
                            messageBuilder.append("\n")
                            val taxLabel = settings.tenantSettings()?.region?.taxLabel
                            messageBuilder.append(taxLabel + ": " + currencyFormatter.formatWithSettings(taxTotal, settings))
                            messageBuilder.append("\n")
                            // The tip line appears only when tipping is enabled and the tip is
                            // positive, so a zero tip is omitted.
                            if (tipsEnabled && tipAmount > 0.0) {
                                messageBuilder.append(
                                    "Tip: " + currencyFormatter.format(action.currency() ?: settings.currencyCode(), tipAmount)
                                )
                                messageBuilder.append("\n")
                            }
                            // The string built by this last append becomes the value of the
                            // PURCHASE branch.
                            messageBuilder.append(
                                "Total: " + currencyFormatter.format(action.currency() ?: settings.currencyCode(), amount)
                            ).toString()
                        }
                        ActionType.TOPUP -> {
                            val stringBuilder = StringBuilder()

                            val desc =
                                "Thanks for topping up your balance at " + (merchant?.tenant?.title ?: "")

                            stringBuilder.append(desc)
                            stringBuilder.append("\n------------\n")

                            val userName = merchant?.user?.name
                            if (userName != null && !userName.isBlank()) {
                                stringBuilder.append(merchant?.user?.name)
                                stringBuilder.append("\n")
                            }

                            val shortCode = metaData["shortCode"]
                            val receiptNumberStr =
                                stringBuilder.append("Receipt #" + (shortCode as? String))
                                    .append("\n")

                            GregorianCalendar().time = actionDate

                            val dateStr =
                                DateFormat.getDateTimeInstance(
                                    DateFormat.LONG,
                                    DateFormat.SHORT,
                                    Locale.getDefault()
                                ).format(actionDate)

                            // The top-up amount is formatted by the view model, not the currency
                            // formatter used for purchases.
                            receiptNumberStr
                                .append(dateStr)
                                .append("\n------------\n")
                                .append("Amount: " + viewModel.formatAmount(action))
                                .append("\n------------\n")
                                .toString()
                        }
                        else -> ""
                    }

                // The SEND intent carries the subject and body as standard extras and is wrapped
                // in a chooser titled "Email:", so the user picks the app that sends it.
                val i = Intent("android.intent.action.SEND")
                i.type = "text/html"
                i.putExtra(Intent.EXTRA_SUBJECT, subject)
                i.putExtra(Intent.EXTRA_TEXT, message)

                detailsFragment.startActivity(Intent.createChooser(i, "Email:"))
                u
            }
            12 -> {
                val detailsFragment = p0 as HistoryFragment

                val orderAction = (second as ActionSummary).action
                val orderId = first as String

                // The order id and the summary's action are passed as fragment arguments under
                // fixed keys. putSerializable requires the action to be Serializable at runtime.
                val navigator = detailsFragment.navigator()
                val orderDetail = OrderDetailFragment()
                val bundle = Bundle()
                bundle.putString("ARG_ORDER_ID", orderId)
                bundle.putSerializable("ARG_ORDER_ACTION", orderAction)
                orderDetail.arguments = bundle
                navigator.fragmentNavigator.push(orderDetail, true)
                u
            }
            13 -> {
                // The optional's value may be null, and the cast to a nullable CheckoutAward
                // accepts that.
                val award = (p0 as Optional2<*>).value as CheckoutAward?

                val awardId = first

                // The selected award is cleared only when an award is present and its id equals
                // the captured id. A null award leaves the selection untouched.
                if (award != null) {
                    if ((awardId as String?) == award.id) {

                        val presenter =
                            second as CheckoutPresenter

                        presenter.selectAward(null)
                    }
                }
                u
            }
            14 -> {
                val viewActions = p0 as ViewActions

                val preset = first as Throwable
                val `t` = second as CheckoutPresenter

                // Same fallback: the throwable's message, or a fixed string resource when that
                // message is null.
                viewActions.showError(
                    preset.message
                        ?: `t`.context
                            .getString(2131952346)
                )
                u
            }
            15 -> {
                val text = p0 as String

                val fragment = first as BasketFragment

                // Continue is enabled only for non-blank text: "  " disables it, while "a" enables
                // it. The text is still pushed to the state flow even when it is blank.
                fragment.binding.continueButton.isEnabled = !text.isBlank()

                (second as MutableStateFlow<String>).value = text

                u
            }
            16 -> {
                val options = second as CircleSettings
                val map = p0 as MapWrapper

                // Adds a circle through the map's binder delegate
                val newCircle: MapCircle
                // The options are written into a parcel, sent with a fixed transaction code and a
                // binder is read back. The fragment's circle field is replaced only after this
                // succeeds; on failure it keeps its previous value.
                try {
                    val delegate = map.delegate
                    val data = delegate.obtainParcel()
                    ParcelWriter.writeParcelable(data, options)
                    val reply = delegate.transactAndReadReply(data, 35)
                    // A null binder yields a MapCircle with a null delegate. Otherwise a
                    // same-process implementation is used directly, and a proxy wraps a remote
                    // binder.
                    val binder = reply.readStrongBinder()
                    val circleDelegate: CircleDelegate? =
                        if (binder == null) {
                            null
                        } else {
                            val local = binder.queryLocalInterface(
                                "com.google.android.gms.maps.model.internal.ICircleDelegate"
                            )
                            if (local is CircleDelegate) local
                            else CircleDelegateProxy(
                                binder,
                                "com.google.android.gms.maps.model.internal.ICircleDelegate",
                                4
                            )
                        }
                    // The reply is recycled only after the binder has been read out of it.
                    reply.recycle()
                    newCircle = MapCircle(circleDelegate)
                } catch (e: RemoteException) {
                    // Rethrown as an unchecked RuntimeRemoteException, so callers are not forced
                    // to handle RemoteException.
                    throw RuntimeRemoteException(e)
                }

                (first as LocationSearchFragment).circle = newCircle

                u
            }
            17 -> {
                val view = p0 as LocationSearchFragment

                val message = (first as Throwable).message
                // A non-null message is shown as is. Only a null message reads the fallback string
                // through the view model's context.
                val errorMessage: String = if (message != null) {
                    message
                } else {
                    val viewModel = second as LocationViewModel
                    viewModel.context.getString(2131952346)
                }

                view.showMessage(errorMessage)

                u
            }
            18 -> {
                val selected = p0 as List<LocationsTagGroup>?
                val r0 = first as LocationViewModel
                // For example, a saved filter (g1, t2) survives if group g1 still lists tag t2,
                // but not if t2 now appears only under g3. A null saved list clears all filters.
                val iterable = second as ArrayList<StringPair>?
                val selectedTags: List<StringPair> = if (iterable != null) {
                    // Keeps only the filters whose group and tag are still offered
                    iterable.filter { tag ->
                        selected!!.any { group ->
                            group.id == tag.groupId && group.tags.any { it.id == tag.tagId }
                        }
                    }
                } else {
                    emptyList()
                }
                // The pruned selection is set before the new groups are published.
                r0.selectedFilters.value = selectedTags
                r0.tagGroups.publish(selected)
                u
            }
            19 -> {
                val cart = p0 as OrderV4?

                val itemView: RowBinding = first as RowBinding

                val spacer = itemView.spacer
                val container = itemView.container

                // A null order hides the container and spacer and removes the click listener, so a
                // reused row keeps no handler from an earlier order.
                if (cart != null) {
                    AppUtils.setVisible(container, true)
                    AppUtils.setVisible(spacer, true)
                    val checkoutHelper: CheckoutHelper = second as CheckoutHelper
                    itemView.title.text = ListHelper.orderTitle(cart, checkoutHelper.context)
                    val summary = ListHelper.orderSummary(
                        cart,
                        checkoutHelper.context,
                        checkoutHelper.settings
                    )
                    val summaryView = itemView.summary
                    summaryView.text = summary
                    // Visibility is decided from the text read back from the view, so the summary
                    // is hidden when that text is null or blank.
                    val found = summaryView.text
                    AppUtils.setVisible(summaryView, !(found == null || found.isBlank()))
                    container.setOnClickListener(ActionClickListener(checkoutHelper, 17, cart))
                } else {
                    AppUtils.setVisible(container, false)
                    AppUtils.setVisible(spacer, false)
                    container.setOnClickListener(null)
                }
                u
            }
            20 -> {
                val repository = first as AppRepository

                // The incoming argument is ignored. Nothing happens when no current user is
                // stored; otherwise a copy carrying the captured tip is saved, with the other
                // copyWith arguments passed as they stand.
                repository.userStore.currentUser()?.let {
                    repository.updateUser(
                        User.copyWith(
                            it,
                            null,
                            second as Tip?,
                            false,
                            262139
                        )
                    )
                }
                u
            }
            21 -> {
                val cart = p0 as OrderV4

                val orderType = first as OrderOption

                val repository = second as AppRepository

                // Only PREORDER and ORDER_TO_TABLE are handled, each saving the order before
                // posting its event. Any other option does nothing.
                if (orderType == OrderOption.PREORDER) {
                    repository.userStore.savePreorder(cart)
                    repository.eventBus.post(PreOrderEvent(cart))
                } else if (orderType == OrderOption.ORDER_TO_TABLE) {
                    repository.userStore.saveTableOrder(cart)
                    repository.eventBus.post(OrderToTableEvent(cart))
                }
                u
            }
            22 -> {
                val t = p0 as SelectableTag

                val g = first as FilterGroupAdapter

                // Without a callback nothing happens. The group is looked up by the holder's
                // adapter position at click time, and its id is paired with the clicked tag's id.
                g.callback?.let { callback ->
                    val vh = second as FilterGroupViewHolder
                    val selectableTagGroup = g.item(vh.bindingAdapterPosition) as SelectableTagGroup
                    callback.invoke(StringPair(selectableTagGroup.id, t.id))
                }
                u
            }
            23 -> {
                // Returns a section built from the response's next-page value and the mapped
                // summaries, not Unit.
                val r = p0 as PagedItemsListResponse<*>

                val fetcher = first as LocationsSingleFetcher

                (r.items as Iterable<*>).mapIndexed { index, item ->
                    val l = item as Location
                    val lastKnown = fetcher.lastKnownLocation

                    SummarisedLocationData(
                        l,
                        fetcher.tabs.isTabLocation(l.id),
                        lastKnown != null && (second as String?) == null && index == 0,
                        lastKnown?.let {
                            // A temporary Location exists only so that distanceTo can measure from
                            // the last known position to this location's coordinates.
                            val loc = android.location.Location("app")
                            loc.latitude = l.latitude()
                            loc.longitude = l.longitude()
                            // distanceTo returns a Float in metres, which is widened to Double.
                            it.distanceTo(loc).toDouble()
                        }
                    )
                }.let { ActionSection(r.page.next, it) }
            }
            24 -> {
                // The incoming pair is (granted, backgroundGranted).
                val (granted, backgroundGranted) = p0 as Pair<Boolean, Boolean>

                val s = second as CheckInSessionController

                // When granted, the captured observable-single is flat-mapped into the check-in
                // step handler, and that Single is returned.
                if (granted) {
                    val handler = FunctionWrapper(15, CheckInStepHandler(s, 2))
                    (first as ObservableSingleSingle<Any>).flatMap(handler)
                } else {
                    val preferences = s.preferences
                    // Otherwise the stored request count decides, with a limit of 4 when
                    // background is granted and 7 when it is not. For example, a count of 3 with
                    // background granted gives 3 < 4, so true is emitted and the count becomes 4;
                    // at 4, false is emitted and the count stays 4.
                    val shouldRequest = if (backgroundGranted) {
                        preferences.prefs.getInt("permsRequestedForAutoCheckIn", 0) < 4
                    } else {
                        preferences.prefs.getInt("permsRequestedForAutoCheckIn", 0) < 7
                    }
                    if (shouldRequest) {
                        val counter = s.preferences
                        // The count is read again before incrementing and is incremented only
                        // while below the limit in force.
                        val requests = counter.prefs.getInt("permsRequestedForAutoCheckIn", 0) + 1
                        counter.edit(counter.prefs, false, CountWriter(requests, 1))
                    }
                    // Emits whether another permission request should be made.
                    Single.just(shouldRequest)
                }
            }
            25 -> {
                val picked = p0 as Location

                val emitter = first as SingleEmitter<Location>

                // A disposed emitter is left alone. Otherwise the location is delivered first and
                // the location tracker is stopped afterwards.
                if (!emitter.isDisposed) {
                    emitter.onSuccess(picked)
                    (second as CheckInManager).locationTracker.stop()
                }
                u
            }
            26 -> {
                val selected = p0 as Location

                val emitter = first as SingleEmitter<Any>

                if (!emitter.isDisposed) {
                    // The captured list is searched by id, so the emitted location is the list's
                    // own instance. If no id matches, the not-null assertion throws.
                    val picked = (second as List<Location>).find { it.id == selected.id }!!

                    emitter.onSuccess(LocationPicked(picked))
                }
                u
            }
            27 -> {
                // The incoming device location is only cast, never used. The captured request
                // starts the check-in, and that call's result is returned.
                p0 as android.location.Location

                (first as CheckInManager).startCheckIn(second as CheckInRequest)
            }
            28 -> {
                val preferences = (first as PushAndProfileUpdater).preferences
                val token = second as String
                // The captured token is stored through the prefs writer before the success line is
                // logged.
                preferences.edit(preferences.prefs, false, PrefsWriter(token, 3))
                if ("FcmTokenManager".isBlank()) {
                    ErrorLogger.log.debug("Token updates successfully")
                } else {
                    val log = ErrorLogger.log
                    log.tag("FcmTokenManager")
                    log.debug("Token updates successfully")
                }
                u
            }
            else -> {
                // Handles every kind not listed above. Only ClearTrackedKeys and ClearKeys act;
                // any other change, including null, does nothing.
                val change = p0 as PreferenceChange?

                val cleaner = first as PreferenceCleaner

                // ClearTrackedKeys removes the captured key set, while ClearKeys removes the keys
                // carried by the change itself. Each batch of removals goes through one editor and
                // is committed with a single apply call.
                if (change is ClearTrackedKeys) {
                    val editor = cleaner.prefs.edit()
                    for (key in second as Set<String>) {
                        editor.remove(key)
                    }
                    editor.apply()
                } else if (change is ClearKeys) {
                    val editor = cleaner.prefs.edit()
                    for (key in change.keys as Collection<String>) {
                        editor.remove(key)
                    }
                    editor.apply()
                }
                u
            }
        }
    }

}
