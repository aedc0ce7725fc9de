/*
 * A single function object whose constructor argument `branch` picks which of many small bodies
 * runs on an untyped value. The bodies are Rx callbacks (subscription counters, error fallbacks,
 * filters, mappers) and UI actions on fragments (dialogs, finishing the activity). Each branch
 * first casts `value` to the type it expects, so a dispatcher handed the wrong type throws
 * ClassCastException. Side-effect branches return Unit, and the rest return the derived value.
 */
package app.checkout3

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.basket2.OrderHelper
import app.basket2.OrderNote
import app.bill.journey.CheckoutTotals
import app.checkout.CheckoutOrderNote
import app.checkout.presenter.EmptyBasketDialogListener
import app.checkout.presenter.PreOrderCheckoutFragment
import app.checkout.presenter.PreOrderView
import app.databinding.ButtonBinding
import app.dialog2.PurchaseType
import app.dialog3.DialogType
import app.disposal.Optional2
import app.idling.SubscriptionCounter
import app.logging.ErrorLogger
import app.login.ui.VerifiedLoginFragment
import app.maps.DialogFactory
import app.preorder.ItemState
import app.preorder.BasketUpdate
import app.preorder.ChangeStatus
import app.ui.base4.ForgotPasswordFragment
import app.vouchers.VoucherDialogListener
import app.vouchers.VouchersFragment
import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract.CheckoutConditionError
import com.elnono.base.data.errors.NoInternetException
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

// Function bodies shared by several call sites, picked by branch
class ActionDispatcher(val branch: Int) : (Any?) -> Any? {

    override operator fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> // counts the subscription
                {
                    value as Disposable
                    (SubscriptionCounter.counter as AtomicInteger).getAndIncrement()
                    return Unit
                }
            // Turns an error that carries retry subjects into a stream of their emissions. Any
            // other error comes back as Flowable.error, so it keeps propagating.
            1 -> // retries once the subjects of the error emit
                {
                    val error = value as Throwable
                    val backpressureStrategy = BackpressureStrategy.LATEST
                    // An OperationError or NoInternetException with a null primary also falls
                    // through to Flowable.error.
                    if (error is OperationError) {
                        val primary = error.primary
                        if (primary != null) {
                            val secondary = error.secondary
                            // listOfNotNull drops a missing secondary. With primary = (action,
                            // subjectA) and no secondary, only subjectA's items are emitted. The
                            // flatMap merges both subjects, so the stream stays open until they
                            // terminate.
                            return Observable.fromIterable(listOfNotNull(
                                    primary.second as PublishSubject<Any>?,
                                    secondary?.second as PublishSubject<Any>?
                                    ))
                                    .flatMap(Functions.identity<PublishSubject<Any>>())
                                    .toFlowable(backpressureStrategy)
                        }
                    }
                    if (error is NoInternetException) {
                        val primary = error.primary
                        if (primary != null) {
                            return Observable.fromIterable(listOfNotNull(
                                    primary.second as PublishSubject<Any>?,
                                    error.secondary?.second as PublishSubject<Any>?
                                    ))
                                    .flatMap(Functions.identity<PublishSubject<Any>>())
                                    .toFlowable(backpressureStrategy)
                        }
                    }
                    return Flowable.error<Any>(error)
                }

            2 -> // counts the subscription
                {
                    value as Disposable
                    (SubscriptionCounter.counter as AtomicInteger).getAndIncrement()
                    return Unit
                }
            3 ->
                {
                    val message = (value as Throwable).message
                    // message may be null, and the event then goes without the Error value.
                    AnalyticsTracker.logEvent("Voucher_Code_Redeem_Error", Pair("Error", message))
                    return Unit
                }
            // Clears the voucher input, then shows the success dialog wired to the voucher
            // listener.
            4 ->
                {
                    val fragment = value as VouchersFragment
                    fragment.binding.input.setText(null)
                    val dialog = DialogFactory.newDialog(DialogType.DIALOG_VOUCHER_SUCCESS, null, null, null)
                    dialog.listener = VoucherDialogListener(fragment, 1)
                    val childFragmentManager = fragment.childFragmentManager
                    // show() commits a fragment transaction, which throws once state is saved.
                    // Catching it means the dialog is skipped instead of crashing.
                    try {
                        dialog.show(childFragmentManager, "dialog")
                    } catch (e: IllegalStateException) {
                        // the fragment state is already saved
                    }
                    return Unit
                }

            // Passes the hosting activity's intent extras to the presenter. Nothing happens while
            // the fragment is detached and `activity` is null.
            6 ->
                {
                    val fragment = value as VerifiedLoginFragment
                    val activity = fragment.activity
                    if (activity != null) {
                        fragment.presenter().handleExtras(activity.intent.extras)
                    }
                    return Unit
                }
            7 -> // shows the form incomplete popup
                {
                    val fragment: Fragment = value as VerifiedLoginFragment
                    val dialog = DialogFactory.newDialog(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null)
                    val childFragmentManager = fragment.childFragmentManager
                    try {
                        dialog.show(childFragmentManager, "dialog")
                    } catch (e: IllegalStateException) {
                        // the fragment state is already saved
                    }
                    return Unit
                }

            // Predicate that is true while the basket update is not yet done.
            8 ->
                {
                    val update = value as BasketUpdate
                    return !update.isDone
                }
            // True only when the Optional2 holds a non-null value.
            9 ->
                {
                    return (value as Optional2<*>).value != null
                }
            10 ->
                {
                    val element = value as kotlin.coroutines.CoroutineContext.Element
                    // Narrows to a CoroutineDispatcher (the dispatcher key's safe cast) and returns null for any other element.
                    return if (element is kotlinx.coroutines.CoroutineDispatcher) element else null
                }
            11 -> // shows the form incomplete popup
                {
                    val fragment: Fragment = value as ForgotPasswordFragment
                    val dialog = DialogFactory.newDialog(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null)
                    val childFragmentManager = fragment.childFragmentManager
                    try {
                        dialog.show(childFragmentManager, "dialog")
                    } catch (e: IllegalStateException) {
                        // the fragment state is already saved
                    }
                    return Unit
                }

            // Error fallback: the throwable is only cast, never read, and an empty list replaces
            // it so the stream continues.
            12 ->
                {
                    value as Throwable
                    return emptyList<Any>()
                }
            // Error fallback that substitutes an empty Optional2.
            13 ->
                {
                    value as Throwable
                    return Optional2<Any>(null)
                }
            14 ->
                {
                    value as Throwable
                    return emptyList<Any>()
                }
            // Keeps order and length, so an empty list maps to an empty list.
            15 -> // maps the notes to checkout notes
                {
                    val orderItems = value as List<OrderNote>
                    return orderItems.map { item -> CheckoutOrderNote(item.title, item.description, item.content) }
                }
            16 ->
                {
                    value as Throwable
                    return emptyList<Any>()
                }
            // Predicate that is true for an empty list.
            17 ->
                {
                    val list = value as List<*>
                    return list.isEmpty()
                }
            18 ->
                {
                    ErrorLogger.log(value as Throwable, null)
                    return Unit
                }
            // The cast to PreOrderCheckoutFragment throws for any other PreOrderView
            // implementation.
            20 -> // shows the empty basket popup
                {
                    val view = value as PreOrderView
                    val viewModFrag = view as PreOrderCheckoutFragment
                    val dialog = DialogFactory.newDialog(DialogType.DIALOG_ERROR_NO_ITEMS_IN_BASKET, null, null, null)
                    // Back press and outside touches do not dismiss it, so it closes only through
                    // the listener.
                    dialog.setCancelable(false)

                    dialog.listener = EmptyBasketDialogListener(viewModFrag, 0)
                    viewModFrag.showDialog(dialog)

                    return Unit
                }

            // Clears the presenter's basket before finishing the activity that hosts the fragment.
            21 ->
                {
                    val view = value as PreOrderView
                    val viewModFrag = view as PreOrderCheckoutFragment
                    (viewModFrag.getPresenter() as app.checkout.presenter.PreOrderCheckoutPresenter).setBasket(null)
                    viewModFrag.requireActivity().finish()

                    return Unit
                }

            22 ->
                {
                    (value as Throwable).printStackTrace(); return Unit
                }
            // True for the three result statuses. Any other ChangeStatus gives false.
            23 ->
                {
                    val state = value as ChangeStatus
                    return state == ChangeStatus.RESULT_NO_CHANGES ||
                            state == ChangeStatus.RESULT_CHANGED ||
                            state == ChangeStatus.RESULT_ERROR
                }

            // Only RESULT_NO_CHANGES completes quietly. For example, RESULT_CHANGED fails with the
            // message ending "State RESULT_CHANGED".
            24 ->
                {
                    val state = value as ChangeStatus
                    return if (state == ChangeStatus.RESULT_NO_CHANGES) CompletableEmpty.INSTANCE
                    else Completable.error(IllegalStateException("Either basket changed or another error happened; State $state"))
                }

            26 ->
                {
                    (value as Throwable).printStackTrace(); return Unit
                }
            // Reads the remaining balance out of the checkout totals.
            27 ->
                {
                    val items = value as CheckoutTotals
                    return items.remainingBalance
                }
            // Error fallback that substitutes a zero balance.
            28 ->
                {
                    value as Throwable
                    return 0.0
                }
            else -> // maps the purchase type to the item state
                {
                    // Every branch number not matched above ends here, so such a dispatcher must
                    // be given a PurchaseType.
                    val purchaseType = value as PurchaseType
                    // The when is exhaustive over both PurchaseType values, so it needs no else.
                    return when (purchaseType) {
                        PurchaseType.ORDER_TO_TABLE -> ordering.OrderOption.ORDER_TO_TABLE
                        PurchaseType.PREORDER -> ordering.OrderOption.PREORDER
                    }
                }
        }
    }
}
