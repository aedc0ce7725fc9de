/*
 * Combines the tippable total, which is always the first argument, with a second value. caseId 0
 * builds the list of tip options to show, and any other caseId computes the amount of the selected
 * tip. Both branches read from the owner presenter's tipManager.
 */
package app.checkout2

import app.disposal.Optional2
import app.checkout.CheckoutTip

class TipOptionsCalculator(val owner: CheckoutPresenter, val caseId: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val tippableTotal = p1 as Double
        return when(caseId){

            0 ->   {
                val tippingEnabled = p2 as Boolean
                val scheme = if (tippingEnabled) owner.tipManager.tipScheme else null
                // All three conditions must hold; for example, a total of 0.0 gives an empty list
                // even when tipping is on and a scheme exists.
                if (tippableTotal > 0.0 && tippingEnabled && scheme != null) {
                    // Each option is converted to Double, and its label is formatted with the
                    // tipManager's current tipScheme.
                    owner.tipManager.tipOptions.map {
                        owner.tipManager.let { tipManager ->
                            CheckoutTip(it.toDouble(), scheme, tipManager.formatTipAmount(tipManager.tipScheme, it.toDouble()))
                        } }
                } else {
                    emptyList<CheckoutTip>()
                }
            }

            else -> {
                val selectedTip = p2 as Optional2<*>
                if (selectedTip.value != null) {
                    // The tip's own value and scheme are applied to the total; with no selected
                    // tip, the amount is 0.0.
                    owner.tipManager.calculateTip((selectedTip.value as CheckoutTip).value, tippableTotal, (selectedTip.value as CheckoutTip).scheme)
                } else 0.0
            }
        }

    }
}
