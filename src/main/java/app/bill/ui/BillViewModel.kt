/*
 * Presenter that exposes the checkout use case's order, journey, gift card, balance, item and
 * total streams, and joins summary with payment mode into one state stream. The init block
 * subscribes to main events, step events and pending orders. start() decides whether to continue,
 * either at once when hasPendingOrder is set or from the first order state, and then chains the
 * next step. Load and refresh failures are sorted by type into dispatched actions, and dispose
 * releases both the presenter's subscriptions and the use case's.
 */
package app.bill.ui

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.order.OrderV4
import app.bill.mapping.BillPairFunction as CombineLambda
import app.bill.journey.ContextAction as CapturedConsumer
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.CompletableSubject
import app.bill.ui.BillMainCallbackAdapter as BillCallbackAdapter
import app.bill.checkout.BillMainCallback as RxCallbackAdapter
import app.basket2.BillMainCallback as SharedLambda
import app.response.AppUtils.Companion.subscribeQuietly as subscribeSilently

class BillViewModel(
    val billUseCase: BillCheckoutViewModel,
    val loadingManager: DialogFactory,
    val resourceManager: ResourceManager
) : BillMainPresenter() {
    /**
     * When true, start() skips reading the order state and continues with true.
     */
    var hasPendingOrder = false

    override val billRepository get() = billUseCase

    val orderStream = billUseCase.orders

    val orderIdStream = billUseCase.orderState.map(RxCallbackAdapter(25, SharedLambda(15)))

    val journeyStream = billUseCase.journey

    val giftCardStream = billUseCase.giftCard

    val balanceStream = billUseCase.balance

    val itemsStream = billUseCase.items

    val totalStream = billUseCase.total

    @JvmField val closeSignal: CompletableSubject = CompletableSubject.create()

    /**
     * combineLatest emits only after summary and payment mode have each emitted once, then again
     * on every later emission of either.
     */
    val combinedState = Observable.combineLatest(
        billUseCase.summary,
        billUseCase.paymentMode,
        RxCallbackAdapter(26, CombineLambda(15, 0))
    )

    init {
        disposables.add(billUseCase.mainEvents.subscribe(RxCallbackAdapter(27, BillViewModelCallback(this, 5))))

        // Kept in a local so the pending-orders consumer below receives this subscription.
        val stepEventsDisposable = billUseCase.stepEvents.subscribe(BillViewModelConsumer(this, 1))
        disposables.add(stepEventsDisposable)

        disposables.add(billUseCase.pendingOrders.subscribe(CapturedConsumer(stepEventsDisposable, 2)))
    }

    override fun dispose() {
        // The parent's subscriptions are released first, then the use case's, which hold the
        // refreshes started in openOrder.
        super.dispose()
        billUseCase.disposables.dispose()
    }

    override fun saveState(bundle: Bundle) {
        // With no current order the id stored under "order_id" is null.
        val order = billUseCase.currentOrder.valueOr(null)

        bundle.putString("order_id", order?.id)
    }

    override fun onInitFailed(throwable: Throwable, requestCode: Int) {
        throwable.printStackTrace()

        // RestError is the only case that gets the request code and this presenter; any type not
        // listed falls through to the else branch.
        when (throwable) {
            is RestError -> {
                dispatch(RestErrorAction(requestCode, 3, throwable, this))
            }
            is JourneyError.GeneralError -> {
                dispatch(JourneyErrorAction(throwable, 15))
            }
            is JourneyError.FatalError -> {
                dispatch(JourneyErrorAction(throwable, 16))
            }
            is JourneyError.GiftCardZeroBalanceError -> {
                dispatch(SharedLambda(18))
            }
            else -> {
                dispatch(BillViewModelCallback(this, 10))
            }
        }
    }

    override fun start() {
        AnalyticsTracker.logEvent("Order_Add_Items_Tapped", "Is_Empty" to billUseCase.isEmpty())

        // A pending order skips the lookup on the current order state
        val shouldContinue: Single<Boolean> = if (hasPendingOrder) {
            Single.just(true)
        } else {
            // Only the first order state is used; if the stream completes without emitting,
            // singleOrError fails, and onErrorReturn turns that or any flatMap error into a
            // fallback result, which doOnSuccess then also sees.
            billUseCase.orderState.take(1).singleOrError()
                .flatMap(RxCallbackAdapter(20, BillViewModelCallback(this, 0)) as Function<Any, Single<Boolean>>)
                .onErrorReturn(ErrorFallback(4))
                .doOnSuccess(RxCallbackAdapter(21, BillViewModelCallback(this, 1)))
        }

        // Added to disposables so dispose() cancels the chain if it is still running.
        val disposable = shouldContinue
            .flatMap(RxCallbackAdapter(22, BillViewModelCallback(this, 2)) as Function<Boolean, Single<Any>>)
            .subscribe(
                RxCallbackAdapter(23, BillViewModelCallback(this, 3)),
                RxCallbackAdapter(19, SharedLambda(13))
            )
        disposables.add(disposable)
    }

    override fun onInitSubscribed() {
        // loadBill runs only once init subscription has happened, and its subscription is released
        // with the presenter.
        val disposable = billUseCase.loadBill().subscribe(
            RxCallbackAdapter(29, BillViewModelCallback(this, 7)),
            BillCallbackAdapter(0, BillViewModelCallback(this, 8))
        )
        disposables.add(disposable)
    }

    override fun onLastError(order: OrderV4) {
        // Read before the order is replaced
        val hadPaymentSelection = billUseCase.paymentSelection.current() != null

        // The order is set before its id is stored, so both describe the same order.
        billUseCase.setOrder(order)

        billUseCase.orderId = order.id

        // Dispatches only when no payment selection existed before the new order was set.
        if (!hadPaymentSelection) {
            dispatch(SharedLambda(14))
        }
    }

    override fun openOrder(orderId: String) {
        // A different order id switches the tracked order before refreshing
        if (orderId != billUseCase.orderId) {
            billUseCase.orderId = orderId
            // Refresh subscriptions go into the use case's disposables, so they are released by
            // billUseCase.disposables.dispose().
            billUseCase.disposables += subscribeSilently(billUseCase.refresh(true))
            dispatch(SharedLambda(14))
            return
        }

        // The same id only refreshes, with no dispatch.
        billUseCase.disposables += subscribeSilently(billUseCase.refresh(true))
    }
}
