/*
 * Passes an add or edit failure, with the selected variant and the product, to the presenter's
 * handleError. Fresh adds use mode 0, edits use mode 1, and every mode ends in that same call.
 */
package app.productdetails

import menu.product.CustomisableProduct

class ProductErrorCallback(
    val viewModel: AddToBasketPresenter,
    val selectedVariant: CustomisableProduct,
    val currentProduct: CustomisableProduct,
    val mode: Int,
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        when (mode) {
            0 -> viewModel.handleError(e, selectedVariant, currentProduct)
            else -> viewModel.handleError(e, selectedVariant, currentProduct)
        }
    }
}
