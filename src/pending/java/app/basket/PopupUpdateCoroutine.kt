/*
 * Coroutine body that combines two flows: the flow of the host presenter, which must be a
 * CheckoutPresenter, and the given MutableStateFlow. It hands them, a CombineEmitter around a
 * CombineTransform and a kind-0 SuspendAction to he.b_2.a. The SuspendAction carries the items
 * list, adapter, host and popup in the order its kind-0 branch casts them. The same label scheme
 * as the lifecycle coroutine makes a resumed run finish in branch 1.
 */
package app.basket

import android.widget.ListPopupWindow
import app.disposal.CombineEmitter
import app.checkout2.CheckoutPresenter
import app.transform.CombineTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// Explicit functional implementations or single-method interfaces
class PopupUpdateCoroutine(
    @JvmField val host: BasketFragment<*, *, *>,
    @JvmField val flow: kotlinx.coroutines.flow.MutableStateFlow<Any?>,
    @JvmField val items: ArrayList<Any?>,
    @JvmField val adapter: SuggestionAdapter,
    @JvmField val popup: ListPopupWindow,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return PopupUpdateCoroutine(host, flow, items, adapter, popup, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2) as PopupUpdateCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (this.label) {
            0 -> {
                val hostRef = host
                // The cast throws if the host's presenter is not a CheckoutPresenter.
                return (hostRef.getPresenter() as CheckoutPresenter).let {
                    val action = CombineTransform(3, null, 1)
                    val localAdapter = adapter
                    val localPopup = popup
                    val localItems = items
                    // The argument order must match the casts in SuspendAction's kind-0 branch:
                    // payload items, first adapter, second host, third popup.
                    val suspendAction = SuspendAction(0, localItems, localAdapter, hostRef, localPopup)
                    this.label = 1
                    // The presenter's flow comes first, ahead of the local state flow.
                    val flows = arrayOf<Flow<*>>(it.flow, flow)
                    if (he.b_2.a(this, ge.a0_2.a, CombineEmitter(action, null), suspendAction, flows) === suspended) {
                        suspended
                    } else {
                        Unit
                    }
                }
            }
            // Reached when the combined collection resumes after suspending; it finishes with
            // Unit.
            1 -> Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
