package app.rx.subscription

import app.actions.OrderCoordinator
import app.crashlytics.ActionRunnable
import app.fragment2.ScreenActionHandler
import app.pepper.firebase.ResultValue
import app.buttons.ButtonType
import app.rx.subscription.EmitterCompletion
import app.tasks.ReviewListener
import app.transport.DelayedRunnable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Either completes a pending result once scheduling has finished, or subscribes an emitter through the navigator.
 */
public class SubscriptionTask : DelayedRunnable, ObservableOnSubscribe<Any> {

    /**
     * The owning handle or coordinator.
     */
    public val owner: Any

    /**
     * The result listener or the filter array.
     */
    public val target: Any

    /**
     * Whether to wait for a flush before completing, or the flag forwarded to the navigator.
     */
    public val flag: Boolean

    /**
     * The result value or the list forwarded to the navigator.
     */
    public val extra: Any

    /**
     * The two constructors store different types in the same fields. Use onScheduled only on
     * instances built here and subscribe only on instances built by the other constructor.
     * Otherwise the casts throw ClassCastException.
     */
    public constructor(handle: ControlStateHandle, listener: ReviewListener, flag: Boolean, result: ResultValue) {
        this.owner = handle
        this.target = listener
        this.flag = flag
        this.extra = result
    }

    /**
     * The parameter order is items then flag, while the fields are assigned extra then flag.
     */
    public constructor(coordinator: OrderCoordinator, filters: Array<ButtonType>, items: List<*>, flag: Boolean) {
        this.owner = coordinator
        this.target = filters
        this.extra = items
        this.flag = flag
    }

    /**
     * Completes the listener with the error, or with the result value.
     */
    override fun onScheduled(e: Exception?) {
        val handle = this.owner as ControlStateHandle
        val listener = this.target as ReviewListener

        // On error, the listener gets the exception and no result, and no wait happens.
        if (e != null) {
            listener.setException(e)
            return
        }

        if (this.flag) {
            val latch = CountDownLatch(1)

            // The latch is handed to ActionRunnable. The wait below ends early only once that
            // count reaches zero.
            Thread(ActionRunnable(handle, 1, latch)).start()

            // Wait up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards.
            var interrupted = false
            try {
                // The end time is fixed once. Each retry after an interrupt waits only for what is
                // left of the two seconds. A non-positive remainder makes await return at once.
                var remaining = TimeUnit.SECONDS.toNanos(2L)
                val end = System.nanoTime() + remaining
                while (true) {
                    try {
                        // The await result is ignored, so the result is set even after a timeout.
                        latch.await(remaining, TimeUnit.NANOSECONDS)
                        break
                    } catch (ignored: InterruptedException) {
                        interrupted = true
                        remaining = end - System.nanoTime()
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // The cast to ResultValue holds for instances from the first constructor.
        listener.setResult(this.extra as ResultValue)
    }

    /**
     * Subscribe to the underlying item.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val navigator = (this.owner as OrderCoordinator).navigator
        val typed = this.target as Array<ButtonType>
        // The navigator gets its own copy of the array, so changes to it do not touch target.
        val filters = typed.copyOf()

        navigator.showLoadingSubscription(
            filters,
            this.extra as List<*>,
            this.flag,
            EmitterCompletion(emitter),
            ScreenActionHandler(11, emitter)
        )
    }
}
