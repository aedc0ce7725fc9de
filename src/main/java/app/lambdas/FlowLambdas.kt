package app.lambdas

import app.analytics.AnalyticsTracker
import menu.product.CustomisableProduct

/**
 * Single-argument functions of the product details screen's flows; [kind] selects which one:
 * 23 and 24 are the keys its product-state observers redraw on (the product's id), 25 logs the
 * variant picker opening or closing.
 */
class FlowLambdas(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        23 -> (input as CustomisableProduct).productId
        24 -> (input as CustomisableProduct).productId
        else -> {
            if (input as Boolean) {
                AnalyticsTracker.logEvent("PreOrder_Prod_Det_Variants_Picker_Open")
            } else {
                AnalyticsTracker.logEvent("PreOrder_Prod_Det_Variants_Picker_Close")
            }
            Unit
        }
    }
}
