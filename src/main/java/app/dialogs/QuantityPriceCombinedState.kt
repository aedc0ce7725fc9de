package app.dialogs

import menu.product.CustomisableProduct

/**
 * The quick-add sheet's editing flag, chosen quantity and product, taken together so the price and
 * selector follow any of them.
 */
data class QuantityPriceCombinedState(
    val isEditing: Boolean,
    val quantity: Int,
    val product: CustomisableProduct?,
)
