/*
 * Sits between an upstream flow and delegate: each value is cast to a nullable
 * CustomisableProduct, mapped through the presenter's addToBasketUI, and re-emitted, so downstream
 * sees one derived value per upstream emission.
 */
package app.productdetails

import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import kotlinx.coroutines.flow.FlowCollector
import menu.product.CustomisableProduct

/**
 * Collector for the product state: with [discriminatorValue] 0 it forwards the product's
 * validation error, otherwise whether adding to the basket is enabled.
 */
class AddToBasketCollector(
    val delegate: FlowCollector<Any?>,
    val viewModel: AddToBasketPresenter,
    val discriminatorValue: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (discriminatorValue) {
            0 -> {
                // A non-null value of any other type fails this cast with ClassCastException.
                val preorderProduct = value as CustomisableProduct?
                val error: AddToBasketUseCase.ProductValidationError? = if (preorderProduct != null) {
                    viewModel.addToBasketUI.toValidationError(preorderProduct)
                } else {
                    null
                }
                delegate.emit(error)
            }
            else -> {
                // Short-circuiting means a null product gives false without consulting
                // currentValidationError.
                val enabled = (value as CustomisableProduct?) != null &&
                    viewModel.addToBasketUI.currentValidationError() == null
                delegate.emit(enabled)
            }
        }
    }
}
