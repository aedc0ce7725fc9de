package app.basket

import androidx.compose.runtime.Composer
import app.basket2.OrderHelper
import app.basket2.TimeSlot
import app.bill.journey.SplittableOrderItem
import app.fenrotec.FenroTecByItemFragment
import app.checkout.CheckoutTip
import app.contract.CheckoutContract
import app.core.DrawableUtils
import app.disposal.Ref2
import app.flows.BundleKt
import app.order.details.ActiveOrder
import app.order.details.ArchiveOrder
import app.order.details.OrderDetailsFullItem
import app.order.details.OrderDetailsItem
import app.order.details.OrderDetailsPaymentItem
import com.dorvono.peppersdk.model.users.TipScheme
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

// Explicit functional implementations or single-method interfaces
class SwitchFunction2(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Function2<Any?, Any?, Any?> {

    // The leading argument is ignored; only the kind and the target are kept.
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind picks the branch, and target (and p1/p2) must have the types that branch casts to,
        // or a ClassCastException is thrown.
        return when (kind) {
            0 -> {
                val value = p1 as Double
                val text = p2 as String
                ((target as BasketFragment).getPresenter() as CheckoutContract).selectTip(CheckoutTip(value, TipScheme.ABSOLUTE, text))
                Unit
            }
            1 -> {
                val thiz = p1 as CharSequence
                val startIndex = p2 as Int
                val delimiters = target as CharArray
                val index: Int = thiz.indexOfAny(delimiters, startIndex, false)
                // Each delimiter is a single character, so a match is always reported with length
                // 1; null means no delimiter occurs from startIndex on.
                if (index >= 0) Pair(index, 1) else null
            }
            2 -> {
                val thiz = p1 as CharSequence
                val startIndex = p2 as Int
                val delimitersList = target as List<String>
                // With exactly one delimiter the direct search is used; with several, every
                // position is scanned.
                val pair = if (delimitersList.size == 1) {
                    val delimiter = delimitersList.first()
                    val index: Int = thiz.indexOf(delimiter, startIndex, false)
                    if (index >= 0) Pair(index, delimiter) else null
                } else {
                    // A negative startIndex is treated as 0.
                    val currentIndex = if (startIndex >= 0) startIndex else 0
                    // The range includes thiz.length, so an empty delimiter can still match at the
                    // very end; a startIndex beyond the length gives an empty range and null.
                    val indexesOfFirst: IntProgression = currentIndex..thiz.length
                    var foundPair: Pair<Int, String>? = null
                    for (idx in indexesOfFirst) {
                        // At each position the first delimiter in list order wins, not the
                        // longest: with ["a", "ab"] on "ab" the result is (0, 1).
                        val matched: String? = delimitersList.firstOrNull { d: String ->
                            if (thiz is String) {
                                d.regionMatches(0, thiz as String, idx, d.length, false)
                            } else {
                                d.regionMatches(0, thiz, idx, d.length, false)
                            }
                        }
                        if (matched != null) {
                            foundPair = Pair(idx, matched)
                            break
                        }
                    }
                    foundPair
                }

                // Converts (index, delimiter) into (index, delimiter length).
                if (pair != null) Pair<Int, Int>(pair.first, (pair.second as String).length) else null
            }
            3 -> {
                val bundle = p1 as Ref2
                val m = bundle.value
                (target as PreOrderOC2Activity).let {
                    // Without a chosen slot the pick-a-time prompt is shown instead of slot text.
                    if (m != null) {
                        OrderHelper.instance.getSlotTimeText(m as TimeSlot, it.getResourceManager(), it.getFormatter(), it.getPreOrderUseCase().getSettings())
                    } else {
                        it.getResourceManager().getString(R.string.order_preference_pick_a_time)
                    }
                }
            }
            4 -> {
                val index = p1 as Int
                val ctx = p2 as CoroutineContext.Element
                val key = ctx.key
                val maybeLinkedContext = (target as he.x_2).b[key]
                if (key === Job) {
                    val continuation = maybeLinkedContext as Job?
                    // Walks up scope coroutines until the collecting job or a job of another kind is reached.
                    var currentElement: Job? = ctx as Job
                    var expectedChild: Job? = null
                    while (currentElement != null) {
                        if (currentElement === continuation || currentElement !is ie.o_2) {
                            expectedChild = currentElement
                            break
                        }
                        val parentHandle = de.i0_2.b.get(currentElement) as de.l_2?
                        currentElement = parentHandle?.parent
                    }
                    // Reached when the walk ends at a job that is not the collecting one,
                    // including a null parent; emitting from another coroutine fails here.
                    if (expectedChild !== continuation) {
                        error("Flow invariant is violated:" +
                            "\n\t\tEmission from another coroutine is detected." +
                            "\n\t\tChild of $expectedChild, expected child of $continuation." +
                            "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                            "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    }
                    // A Job element counts only when the collector's context also has a Job.
                    if (continuation != null) index + 1 else index
                } else {
                    // A differing element returns Integer.MIN_VALUE instead of a count, so the
                    // result no longer equals the number of elements.
                    if (ctx !== maybeLinkedContext) Integer.MIN_VALUE else index + 1
                }
            }
            5 -> {
                val collector = p1 as Composer
                // Kinds 5 to 10 draw one item into the Composer given as p1; p2 is not used.
                val postNames = Q.d_2.P(1)
                (target as OrderDetailsFullItem).let { BundleKt.fullItemContent(it, collector, postNames) }
            }
            6 -> {
                val collector = p1 as Composer
                val postNames = Q.d_2.P(1)
                (target as ArchiveOrder).let { BundleKt.archiveOrderContent(it, collector, postNames) }
            }
            7 -> {
                val collector = p1 as Composer
                val postNames = Q.d_2.P(1)
                (target as ActiveOrder).let { BundleKt.activeOrderContent(it, collector, postNames) }
            }
            8 -> {
                val collector = p1 as Composer
                val storeFactory = Q.d_2.P(1)
                (target as OrderDetailsItem).let { DrawableUtils.orderDetailsItemContent(it, collector, storeFactory) }
            }
            9 -> {
                val collector = p1 as Composer
                val storeFactory = Q.d_2.P(1)
                (target as OrderDetailsPaymentItem).let { DrawableUtils.paymentItemContent(it, collector, storeFactory) }
            }
            10 -> {
                val collector = p1 as Composer
                val storeFactory = Q.d_2.P(1)
                (target as String).let { DrawableUtils.textContent(it, collector, storeFactory) }
            }

            else -> {
                val a = p1 as SplittableOrderItem
                val b = p2 as SplittableOrderItem
                val frag = target as FenroTecByItemFragment
                when {
                    // Items claimed by the user whose id equals getSubtitle() sort first, then
                    // unclaimed items, then items claimed by anyone else; ties give 0.
                    a.claimedBy?.userId == frag.getSubtitle() && b.claimedBy?.userId != frag.getSubtitle() -> -1
                    a.claimedBy?.userId != frag.getSubtitle() && b.claimedBy?.userId == frag.getSubtitle() -> 1
                    a.claimedBy != null && b.claimedBy == null -> 1
                    a.claimedBy == null && b.claimedBy != null -> -1
                    else -> 0
                }
            }
        }
    }
}
