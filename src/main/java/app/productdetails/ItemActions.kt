package app.productdetails

import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.functions.Action

/**
 * Basket line actions of the product details screen; [kind] selects which. Kind 26 ends an edit
 * whose quantity went to 0: the line being edited ([item]) is taken out of the journey's basket.
 */
class ItemActions(
    @JvmField val viewModel: AddToBasketPresenter,
    @JvmField val kind: Int,
    @JvmField val item: OrderV4Item,
) : Action {

    override fun run() {
        when (kind) {
            26 -> viewModel.preOrderUseCase.removeItem(item)
            else -> viewModel.preOrderUseCase.removeItem(item)
        }
    }
}
