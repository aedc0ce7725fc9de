/*
 * FlowCollector that switches on kind. Kind 0 moves to Dispatchers.Main and runs
 * SuggestionsCoroutine with the items list, the emitted collection, the adapter, fragment and
 * popup. Kind 1 keeps one job in a shared Ref: each new value cancels the previous job and waits
 * for it, then launches a fresh one. Any other kind keeps three counters fed by event types and
 * copies their positive or non-positive state into three flags on a z.A_2 node.
 */
package app.basket

import android.widget.ListPopupWindow
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Explicit functional implementations or single-method interfaces
class SuspendAction(
    @JvmField val kind: Int,
    @JvmField val payload: Serializable?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // emit suspends until SuggestionsCoroutine finishes on the main thread, so the
                // next value waits for the popup update. The value must be a Collection.
                withContext(
                    Dispatchers.Main,
                    SuggestionsCoroutine(payload as ArrayList<Any?>, value as Collection<*>, first as SuggestionAdapter, second as BasketFragment, third as ListPopupWindow, null)
                )
            }
            1 -> {
                // The ObjectRef outlives a single emit, so the previous call's job can be found
                // here.
                val atomicJob = payload as Ref.ObjectRef<Job?>
                atomicJob.element?.let {
                    it.cancel(ChildCancelledException())
                    // join waits until the cancelled job has finished, so the old job is done
                    // before the new one starts.
                    it.join()
                }
                // UNDISPATCHED runs the block in the caller's thread up to its first suspension.
                atomicJob.element = (first as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = he.j(second as he.m_2, third as FlowCollector<Any?>, value, null)
                )
            }
            else -> {
                // Counts started and ended events per group and updates the node's three flags;
                // B0.e_2.m is called when one of them changed.
                val interaction = value as B.h_2
                val thirdCount = second as Ref.IntRef
                val secondCount = first as Ref.IntRef
                val firstCount = payload as Ref.IntRef
                // Types not listed leave all counts unchanged. B.l_2 and B.j both lower the first
                // count.
                when (interaction) {
                    is B.k_2 -> firstCount.element++
                    is B.l_2 -> firstCount.element--
                    is B.j -> firstCount.element--
                    is B.f_2 -> secondCount.element++
                    is B.g_2 -> secondCount.element--
                    is B.d_2 -> thirdCount.element++
                    is B.e_2 -> thirdCount.element--
                }
                // A flag is true only while its count is positive. For example, two increments and
                // one decrement leave 1, so the flag is true. A count driven below zero still
                // reads false.
                val firstActive = firstCount.element > 0
                val secondActive = secondCount.element > 0
                val thirdActive = thirdCount.element > 0
                val node = third as z.A_2
                // The change flag is shared, so B0.e_2.m runs once per emit even if all three
                // flags flip.
                var changed = false
                if (node.G != firstActive) {
                    node.G = firstActive
                    changed = true
                }
                if (node.H != secondActive) {
                    node.H = secondActive
                    changed = true
                }
                if (node.I != thirdActive) {
                    node.I = thirdActive
                    changed = true
                }
                if (changed) {
                    B0.e_2.m(node)
                }
            }
        }
    }
}
