package app.productdetails

import app.basket2.computeModifierSurcharge

import app.R
import app.checkout3.CurrencyFormatter
import app.text.NamedValue
import kotlin.coroutines.Continuation
import menu.product.CustomisableProduct

/**
 * combine's transform for the add button's label (six flows: loading flag, quantity, sub-product
 * check, chosen variant, add-enabled flag, has-details flag): "Update" while a basket line is
 * edited, otherwise the quantity and the line's price (the chosen variant's price with its chosen
 * options, times the quantity); empty while the product is loading.
 */
class ButtonStateCombiner(
    val fragment: ProductDetailsOC2Fragment,
    val completion: Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> String {
    override suspend fun invoke(isLoading: Any?, quantity: Any?, canAdd: Any?, variant: Any?, enabled: Any?, hasDetails: Any?): String {
        if (isLoading == true) return ""
        if (fragment.presenter.editRef.value != null) return fragment.getString(R.string.update)
        val count = quantity as Int
        val price = ((variant as? CustomisableProduct)?.computeModifierSurcharge() ?: 0.0) * count
        return fragment.resourceManager.getString(
            R.string.add_to_basket_cost,
            NamedValue("quantity", count.toString()),
            NamedValue("price", CurrencyFormatter.format(price, fragment.configDataManager)),
        )
    }
}
