/*
 * A two-argument function whose behaviour is chosen by the mode fixed at construction. Each call
 * casts both arguments to the types its mode expects and returns one of these: a tuple of them, a
 * yes/no comparison, an Optional2 built from them, a merged coroutine context or a sort order. It
 * keeps no state. Arguments of other types than the mode expects fail with a cast exception, and
 * any mode above 28 or below 0 falls to the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.credential.secondary

import android.location.Location
import app.checkout.CheckoutTip
import app.disposal.Optional2
import app.alrerio.dialog.Mode
import app.preorder.ItemState as TenantState
import app.response.AppUtils
import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.order.OrderV4
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class PairCombiner(@JvmField val mode: Int) : (Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?): Any? = when (mode) {
        0 -> {
            val isLoading = a as Boolean
            val step = b as Int

            Pair(isLoading, step)
        }
        1 -> {
            a as String
            b as CoroutineContext.Element

            // Joins element descriptions with a comma: an empty accumulator plus X gives X, then X
            // plus Y gives "X, Y".
            if (a.isEmpty())
                b.toString()
            else
                "$a, $b"
        }
        2 -> {
            a as CoroutineContext
            b as CoroutineContext.Element

            // Any element of a with b's key is dropped, so b replaces it rather than appearing
            // twice; if nothing remains, b alone is the result.
            val minusKey = a.minusKey(b.key)
            when (minusKey) {
                EmptyCoroutineContext -> b
                else -> {
                    val interceptor = minusKey[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(minusKey, b)
                    } else {
                        // the interceptor is kept as the outermost element
                        val left = minusKey.minusKey(ContinuationInterceptor)
                        when (left) {
                            EmptyCoroutineContext -> CombinedContext(b, interceptor)
                            else -> CombinedContext(CombinedContext(left, b), interceptor)
                        }
                    }
                }
            }
        }
        3 -> {
            val current = (a as Optional2<*>).value as String?
            val action = b as Action

            // An existing value is kept; the action's location id is used only when it is null,
            // and a missing context or location leaves the result empty.
            Optional2(current ?: action.context?.location?.id)
        }
        4 -> {
            val action = a as Action
            val isOrder = b as Boolean

            Pair(action, isOrder)
        }
        5 -> {
            val first = (a as Optional2<*>).value as Location?
            val second = (b as Optional2<*>).value as Location?

            if (first != null && second != null)
                // Two locations count as equal when they are under 5 metres apart; if either is
                // missing, they are equal only when both are null.
                first.distanceTo(second) < 5f
            else
                first == second
        }
        6 -> {
            val tip = a as Optional2<*>
            val tipAmount = b as Double

            Pair(tip, tipAmount)
        }
        7 -> {
            val oldList = a as List<*>
            val newList = b as List<*>

            AppUtils.sameElements(oldList, newList)
        }
        8 -> {
            val available = a as List<*>
            val selected = b as Optional2<*>

            Pair(available, selected.value)
        }
        9 -> {
            // True only when a is true and b is false.
            a as Boolean && !(b as Boolean)
        }
        10 -> {
            a as Boolean
            b as Optional2<*>

            // Gives an empty Optional2 when a is false, otherwise passes b's value through.
            Optional2(if (a) b.value else null)
        }
        11 -> {
            // Equal only when both tips exist and match on scheme and value; two missing tips
            // count as different.
            val aVal = (a as Optional2<*>).value as CheckoutTip?
            val bVal = (b as Optional2<*>).value as CheckoutTip?

            aVal != null && bVal != null && bVal.scheme == aVal.scheme && bVal.value == aVal.value
        }
        12 -> {
            a as Boolean
            b as Optional2<*>

            Optional2(if (a) b.value else null)
        }
        13 -> {
            val aVal = (a as Optional2<*>).value as CheckoutTip?
            val bVal = (b as Optional2<*>).value as CheckoutTip?

            aVal != null && bVal != null && bVal.scheme == aVal.scheme && bVal.value == aVal.value
        }
        14 -> {
            val expand = a as Boolean
            val components = b as List<*>

            expand to components
        }
        15 -> {
            val old = a as List<*>
            val new = b as List<*>

            AppUtils.sameElements(old, new)
        }
        16 -> {
            a as OrderV4
            b as OrderV4

            // Arguments are compared in reverse, so later createdAt sorts first: if a was created
            // before b, the result is positive and a sorts after b.
            b.createdAt.compareTo(a.createdAt)
        }
        17 -> {
            when (val aVal = (a as Optional2<*>).value) {
                // With no value in a, b is returned unchanged; otherwise the Location comes from
                // the second member of a's Pair.
                null -> b
                else -> Optional2((aVal as Pair<*, *>).second as Location?)
            }
        }
        18 -> {
            a
        }
        19 -> {
            val award = a as Award
            val stampMode = b as Mode

            award.awardId to stampMode.name
        }
        20 -> {
            val updatedAward = a as Award
            val fetchedAward = b as Award

            val updatedScratchesNumber = updatedAward.awardPoints

            // The result is built from the fetched award but carries the updated award's point
            // count.
            Award.withPoints(fetchedAward, updatedScratchesNumber)
        }
        21 -> {
            val currentMode = a as Mode
            val stampedMode = b as Mode

            currentMode to stampedMode
        }
        22 -> {
            val first = (a as Optional2<*>).value as Location?
            val second = (b as Optional2<*>).value as Location?

            if (first != null && second != null)
                first.distanceTo(second) < 5f
            else
                first == second
        }
        23 -> {
            val oldState = a as TenantState
            val newState = b as TenantState

            // Only product id, recommendation, related product id and hidden flag are compared;
            // two missing related products match.
            oldState.product.id == newState.product.id &&
                    oldState.recommendation == newState.recommendation &&
                    oldState.relatedProduct?.id == newState.relatedProduct?.id &&
                    oldState.isHidden == newState.isHidden
        }
        24 -> {
            val isFullInternetAccess = a as Boolean
            isFullInternetAccess
        }
        // adds the element to the context
        25, 26 -> {
            (a as CoroutineContext) + (b as CoroutineContext.Element)
        }
        27 -> {
            val basketItems = a as List<*>
            val order = b as Optional2<*>

            Pair(basketItems, order.value)
        }
        28 -> {
            val first = a as Optional2<*>
            val second = b as Optional2<*>

            Pair(first.value, second.value)
        }
        else -> {
            val progressState = a as Boolean
            // b must be a Pair of balance and error, either of which may be null, flattened into a
            // Triple after the progress flag.
            val (balance, error) = b as Pair<LoyaltyBalanceResponse?, Throwable?>

            Triple(progressState, balance, error)
        }
    }
}
