/*
 * Handles pre-order checkout screen events, with the handling chosen by an integer kind fixed at
 * construction. Kind 0 sets a picked time slot on the presenter's pre-order use case, after first
 * subscribing to the summary, basket state and error streams that report the outcome. Kind 1 looks
 * up the menu item behind a tapped order line, and any other kind shows the clear-basket
 * confirmation dialog. Each subscription is added to the presenter's disposables.
 */
package app.checkout.presenter

import android.view.View
import app.analytics.AnalyticsTracker
import app.basket2.TimeSlot
import app.checkin.DispatchingCallback
import app.checkout.CheckoutOrderItem
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.ui.insets.MultiRouteHandler
import app.checkout3.ActionDispatcher
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.CompletableSource
import io.reactivex.disposables.SerialDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions

/**
 * Handlers for the pre-order checkout screen, selected by [kind]:
 * 0 applies a picked time slot, 1 handles a tapped order item,
 * any other kind opens the clear basket dialog.
 */
class CheckoutHandler(
    @JvmField val fragment: PreOrderCheckoutFragment,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // pickDateAction
                val timeSlot = p1 as TimeSlot
                val presenter = fragment.presenter as PreOrderCheckoutPresenter
                val useCase = presenter.preOrderUseCase

                // Wait for the next summary update, then for the first matching basket state
                val errorHolder = SerialDisposable()
                // skip(1) ignores the first summary emitted after subscribing, and take(1) waits
                // for the one after it. This chain is subscribed before setSlot runs at the end of
                // this branch; singleOrError fails if the summary stream completes before that
                // next value.
                val disposable = useCase.summary.skip(1).take(1).singleOrError()
                    .ignoreElement()
                    .andThen(
                        useCase.basketState.filter(CallbackAdapter(ActionDispatcher(23), 7))
                            .take(1).singleOrError()
                            .flatMapCompletable(
                                CallbackAdapter(ActionDispatcher(24), 8) as Function<Any, CompletableSource>
                            )
                    )
                    .doFinally { errorHolder.dispose() }
                    .subscribe(
                        PresenterAction(presenter, 2),
                        CallbackAdapter(ActionDispatcher(26), 9)
                    )
                presenter.disposables.add(disposable)

                // Error events are watched alongside the slot chain, and the handler is given that
                // chain's disposable; errorHolder lets the doFinally above dispose this
                // subscription once the chain terminates or is disposed.
                val disposableError = useCase.errorEvents.subscribe(
                    CallbackAdapter(DisposableCallback(disposable, 0), 10),
                    MultiRouteHandler(22)
                )
                // SerialDisposable disposes a value set after it was itself disposed, so this
                // subscription is still released if the slot chain already finished.
                errorHolder.set(disposableError)
                presenter.disposables.add(disposableError)

                // Called last, so both subscriptions above exist before the slot change takes
                // effect.
                useCase.setSlot(timeSlot, true)
            }
            1 -> { // itemAction
                val orderItem = p1 as CheckoutOrderItem
                val presenter = fragment.presenter as PreOrderCheckoutPresenter
                val extra = orderItem.extra
                // Only items whose extra is an OrderV4Item trigger a lookup; taps on any other
                // item do nothing.
                if (extra is OrderV4Item) {
                    // The found menu item is dispatched together with the tapped order item.
                    // Errors go to RxJava's default error consumer, which forwards them to
                    // RxJavaPlugins.
                    val disposable = presenter.preOrderUseCase.findMenuItem(extra)
                        .subscribe(
                            CallbackAdapter(
                                DispatchingCallback(presenter, 11, orderItem),
                                4
                            ),
                            Functions.ERROR_CONSUMER
                        )
                    presenter.disposables.add(disposable)
                }
            }
            else -> { // clearBasketAction
                p1 as View
                val dialog = DialogFactory.create(
                    DialogType.DIALOG_CLEAR_BASKET,
                    null,
                    null,
                    null
                )
                dialog.buttonTwoListener = NoteDialogResult(fragment, 3)
                // show can throw IllegalStateException, for example after the fragment manager has
                // saved its state. The dialog is then skipped, but the analytics event below is
                // still logged.
                try {
                    dialog.show(fragment.childFragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // ignore
                }
                AnalyticsTracker.logEvent("Checkout_Clear_Items_Tapped")
            }
        }
    }
}
