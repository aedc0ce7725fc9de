/*
 * Merges four stream values into one result, and the kind decides how. Kind 0 pairs the selected
 * tip with the selected payment, but passes the tip only when it can be stored as default and
 * storing is requested. Kind 1 is true when not on checkout and at least one of three flags holds.
 * Any other kind is true only when all four values are.
 */
package app.checkout2

import app.disposal.Optional2

// One class for several four-value combiners; kind selects which one runs.
class CheckoutConditionCombiner(
    @JvmField val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1:Any?,
        p2:Any?,
        p3:Any?,
        p4:Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val tipSelection = p1 as Optional2<*>
                val paymentSelection = p2 as Optional2<*>
                val canTipBeStoredAsDefault = p3 as Boolean
                val storeTipAsDefault = p4 as Boolean
                // For example, a storable tip with storing switched off yields Pair(null,
                // payment).
                return if (canTipBeStoredAsDefault && storeTipAsDefault) {
                    Pair(tipSelection.value, paymentSelection.value)
                } else {
                    Pair(null, paymentSelection.value)
                }
            }
            1 -> {
                val hasUsers = p1 as Boolean
                val hasPin = p2 as Boolean
                val hasPassphrase = p3 as Boolean
                val notOnCheckout = p4 as Boolean
                return notOnCheckout && (hasUsers || hasPin || hasPassphrase)
            }
            else -> {
                val first = p1 as Boolean
                val second = p2 as Boolean
                val third = p3 as Boolean
                val fourth = p4 as Boolean
                return first && second && third && fourth
            }
        }
    }
}
