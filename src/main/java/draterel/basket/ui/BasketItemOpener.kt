package draterel.basket.ui

import app.checkout.CheckoutOrderItem
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.internal.functions.Functions

/**
 * A tap on an item of the send-to-table basket: the menu product the basket line was made from is
 * looked up in the loaded menu and opened for editing that line. Lines that are not order items
 * (and items whose product is no longer on the menu) do nothing.
 */
class BasketItemOpener(private val fragment: SimpleBasketFragment) : (CheckoutOrderItem) -> Unit {

    override fun invoke(orderItem: CheckoutOrderItem) {
        val presenter = fragment.presenter
        val payload = orderItem.extra
        if (payload is OrderV4Item) {
            val disposable = presenter.preOrderUseCase.findMenuItem(payload).subscribe(
                { product -> presenter.parentPresenter.showItemDetails(product, false, false, null, null, payload) },
                Functions.emptyConsumer()
            )
            presenter.disposables.add(disposable)
        }
    }
}
