/*
 * Coroutine body that runs a PopupUpdateCoroutine, built from the same five references, under
 * repeatOnLifecycle(RESUMED) on the host. The update work therefore starts each time the host
 * reaches RESUMED and is cancelled when the host drops below it. label drives a two-step state
 * machine: 0 starts the work, and 1 is the resumption point once repeatOnLifecycle returns.
 */
package app.basket

import android.widget.ListPopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Explicit functional implementations or single-method interfaces
class PopupLifecycleCoroutine(
    @JvmField val host: BasketFragment<*, *, *>,
    @JvmField val flow: kotlinx.coroutines.flow.MutableStateFlow<Any?>,
    @JvmField val items: ArrayList<Any?>,
    @JvmField val adapter: SuggestionAdapter,
    @JvmField val popup: ListPopupWindow,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    /**
     * Resume point: 0 before the start, 1 after the suspending call. Any other value throws.
     */
    @JvmField
    var label: Int = 0

    /**
     * Each start gets a fresh instance bound to its own completion, so one run's label never leaks
     * into another.
     */
    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return PopupLifecycleCoroutine(host, flow, items, adapter, popup, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2) as PopupLifecycleCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (this.label) {
            0 -> {
                val hostRef = host
                val block = PopupUpdateCoroutine(hostRef, flow, items, adapter, popup, null)
                // label is advanced before the call, so a resume after suspension lands in branch
                // 1 instead of starting again.
                this.label = 1
                // repeatOnLifecycle only returns once the lifecycle is destroyed, so this usually
                // suspends.
                if (suspend { hostRef.repeatOnLifecycle(Lifecycle.State.RESUMED, block as suspend CoroutineScope.() -> Unit) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                Unit
            }
            1 -> Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
