package app.productdetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import menu.product.CustomisableProduct

/**
 * The product screen's flows over the chosen variant ([upstream], the presenter's validState):
 * kind 0 (canAddState) emits whether the chosen variant can go into the basket as it is (it is a
 * product and the add-to-basket check finds nothing missing); kind 1 (selectedIdFlow) emits the
 * chosen variant itself. [value] is the chosen variant's id (the presenter's selectedIdState),
 * which the screen sets when it opens.
 */
class ProductFlowSelector(
    val upstream: Flow<Any?>,
    val presenter: AddToBasketPresenter,
    val kind: Int,
) : Flow<Any?> {

    var value: String?
        get() = presenter.selectedIdState.value
        set(id) {
            presenter.selectedIdState.value = id
        }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect { variant ->
                collector.emit(variant is CustomisableProduct && presenter.addToBasketUI.toValidationError(variant) == null)
            }
            else -> upstream.collect { variant -> collector.emit(variant) }
        }
    }
}
