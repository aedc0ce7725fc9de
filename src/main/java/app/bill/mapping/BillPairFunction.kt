package app.bill.mapping

import app.bill.journey.BillMapper
import app.disposal.Optional2
import app.response.AppUtils
import com.dorvono.peppersdk.model.order.OrderV4
import ordering.OrderOption
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * R8 lambda group of the bill's split screens. Built with a kind alone it maps one value
 * (Function1 / RxJava Function); built with the extra byte it combines two values (Function2 /
 * RxJava BiFunction), so kind 28 names one function of each arity. Each branch casts its input to
 * the type its stream emits.
 */
class BillPairFunction(
    @JvmField val kind: Int,
) : Function1<Any?, Any?>, Function2<Any?, Any?, Any?>, Function<Any, Any>, BiFunction<Any, Any, Any>,
    kotlin.jvm.internal.FunctionBase<Any?> {

    /**
     * The number of values this instance takes: Kotlin's casts to a function type check it (an
     * object that is both a Function1 and a Function2 counts as a Function1 otherwise).
     */
    override var arity: Int = 1
        private set

    /** The byte only marks the two-value uses, as R8 writes it; the kind picks the branch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, marker: Byte) : this(kind) {
        arity = 2
    }

    /**
     * The one-value kinds are BillMapper's functions of the same id (26: a chosen selection shows
     * only the action button; 27: the amount to split, the bill total or 0.0; 28 and 29: guests or
     * shares can go down only above one).
     */
    override fun invoke(p1: Any?): Any? = BillMapper(kind).invoke(p1)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Custom amount: (bill amount, entered amount) gives whether the entry can be paid, more
            // than zero and no more than the bill.
            28 -> {
                val billAmount = p1 as Double
                val entered = p2 as Double
                entered > 0.0 && entered <= billAmount
            }
            // Split by item: two selections of item ids are the same when they hold the same ids,
            // whatever their order, so only a real change starts a claim.
            21 -> AppUtils.sameElements(p1 as List<*>, p2 as List<*>)
            // Bill screen: (order total, bill is the top screen) gives whether the action button
            // shows, which closes an empty tab (BillMainClickListener 2): only with nothing to pay
            // and no split or checkout screen above the bill.
            13 -> (p1 as Double) == 0.0 && p2 as Boolean
            // Bill use case, paymentState: (order, signed-in user id) gives the PIN the guest adds
            // items to the tab with: only for a tab that another user opened (its owner needs
            // none); empty otherwise.
            17 -> {
                val order = p1 as OrderV4
                val userId = (p2 as Optional2<*>).value as String?
                Optional2(if (order.scenario == OrderOption.TAB && order.primaryUserId != userId) order.pin else null)
            }
            // Bill use case, paymentStateEvents: (order, signed-in user id) gives the id of the
            // tab's owner when that is another user (the guest may leave the tab, not close it);
            // empty for the guest's own tab or another kind of order.
            18 -> {
                val order = p1 as OrderV4
                val userId = (p2 as Optional2<*>).value as String?
                Optional2(if (order.scenario == OrderOption.TAB && order.primaryUserId != userId) order.primaryUserId else null)
            }
            // Kinds 14 (table with check id), 19 (amount with can-pay) and 20
            // (split items with loading) pair their two values for the subscriber.
            else -> Pair(p1, p2)
        }

    override fun apply(t: Any): Any = invoke(t) as Any

    override fun apply(t1: Any, t2: Any): Any = invoke(t1, t2) as Any
}
