package app.mappers

import app.productdetails.AddToBasketPresenter
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.Completable

/**
 * Item functions of the product details screen; [kind] selects which one. Kind 9 finishes an
 * edit: the rebuilt line replaces the basket line being edited ([item]) in the journey's basket.
 */
class ItemMappers(
    @JvmField val viewModel: AddToBasketPresenter,
    @JvmField val kind: Int,
    @JvmField val item: OrderV4Item,
) : (OrderV4Item) -> Completable {

    override fun invoke(newItem: OrderV4Item): Completable = when (kind) {
        9 -> Completable.fromAction { viewModel.preOrderUseCase.replaceItem(item, newItem) }
        else -> Completable.fromAction { viewModel.preOrderUseCase.replaceItem(item, newItem) }
    }
}
