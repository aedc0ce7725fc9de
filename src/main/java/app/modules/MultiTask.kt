package app.modules

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ShutdownProvider
import app.disposal.Optional2
import app.events.RefreshCompleteEvent
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.main.MainActivity
import io.reactivex.Completable
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import io.reactivex.functions.Action

/**
 * R8 lambda group: [kind] picks the branch, [target] is the owner and [argument] the captured
 * value; both must have the types their branch casts to.
 *  - 21 (Action): BillCheckoutViewModel.completePayment makes [argument] the selected payment
 *    option; the totals are recalculated after it when needed.
 *  - 9 (MaybeOnSubscribe): a table order's stored check-in whose venue ([argument]) is out of
 *    range. The stale check-in is checked out ([target] is the OrderCoordinator), then an empty
 *    Optional2 asks for the venue again; a failed check-out (an open tab, say, which the check-out
 *    already tells the user about) ends the Maybe without a value.
 *  - 29 (SwipeRefreshLayout.OnRefreshListener): MainActivity's pull to refresh; [argument] holds
 *    the screens that can refresh (AppNavigator's live refresh listeners).
 */
class MultiTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val argument: Any?,
) : Action, SwipeRefreshLayout.OnRefreshListener, MaybeOnSubscribe<Any> {

    override fun run() {
        when (kind) {
            21 -> {
                val viewModel = target as BillCheckoutViewModel
                viewModel.selectedTipSubject.onNext(Optional2(argument as app.bill.journey.FlingRunnable))
            }
            else -> throw IllegalStateException("MultiTask kind $kind is not an Action")
        }
    }

    override fun subscribe(emitter: MaybeEmitter<Any>) {
        when (kind) {
            9 -> {
                val coordinator = target as app.actions.OrderCoordinator
                val checkIn = coordinator.session.currentCheckIn()
                if (checkIn == null) {
                    emitter.onSuccess(Optional2<Any>(null))
                    return
                }
                val disposable = coordinator.checkOut(checkIn).subscribe(
                    { emitter.onSuccess(Optional2<Any>(null)) },
                    { emitter.onComplete() }
                )
                emitter.setDisposable(disposable)
            }
            else -> throw IllegalStateException("MultiTask kind $kind is not a Maybe source")
        }
    }

    override fun onRefresh() {
        when (kind) {
            29 -> {
                val activity = target as MainActivity
                @Suppress("UNCHECKED_CAST")
                val refreshables = argument as Array<out ShutdownProvider>
                // Every screen refreshes at once; the spinner stops when the last one is done,
                // whether it succeeded or not (MainActivity.onRefreshComplete).
                Completable.mergeDelayError(refreshables.map { it.destroy() })
                    .onErrorComplete()
                    .doFinally { activity.eventBus.post(RefreshCompleteEvent()) }
                    .subscribe()
            }
            else -> throw IllegalStateException("MultiTask kind $kind is not a refresh listener")
        }
    }
}
