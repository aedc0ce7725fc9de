package app.bill.state

import app.disposal.Optional2
import io.reactivex.functions.BiFunction

/**
 * R8 lambda group of the split-by-shares screen (FenroTecViewModel): each kind combines two of the
 * screen's streams. The bill amount comes from the summary (BillPairFunction 27), the guests from
 * splitSubject, the shares from percentSubject and a typed amount from selectionSubject.
 */
class SplitStateCombiner(@JvmField val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(p1: Any, p2: Any): Any =
        when (kind) {
            // (bill amount, shares): the first step towards the amount to pay.
            23 -> Pair(p1 as Double, p2 as Int)
            // ((bill amount, shares), guests).
            24 -> {
                val amountAndShares = p1 as Pair<*, *>
                Triple(amountAndShares.first as Double, amountAndShares.second as Int, p2 as Int)
            }
            // ((bill amount, shares, guests), typed amount): the amount the user pays. A typed
            // amount wins over shares; otherwise the bill is cut into as many parts as guests and
            // the user pays their shares of it.
            25 -> {
                val state = p1 as Triple<*, *, *>
                val typed = (p2 as Optional2<*>).value as Double?
                typed ?: run {
                    val guests = maxOf(1, state.third as Int)
                    (state.first as Double) * (state.second as Int) / guests
                }
            }
            // (guests, shares): one more share can be taken only while the shares are fewer than
            // the guests (the shares follow the guests down, so they never pass them).
            26 -> (p2 as Int) < (p1 as Int)
            // (bill amount, typed amount): whether the amount can be paid. Without a typed amount
            // the shares' amount applies; a typed one must be more than zero and no more than
            // the bill.
            else -> {
                val billAmount = p1 as Double
                val typed = (p2 as Optional2<*>).value as Double?
                typed == null || (typed > 0.0 && typed <= billAmount)
            }
        }
}
