package app.order

import com.dorvono.peppersdk.model.order.OrderV4
import draterel.basket.ui.BuildChannel
import draterel.basket.ui.SimpleBasketPresenter

/**
 * Success step of the send-to-table basket (BasketResultHandler 1; it was branch 11 of the merged
 * OrderFlowFunction): the attached basket screen shows [order] as the result
 * ([SimpleBasketPresenter.showOrderResult]).
 */
class BasketViewUpdater(
    @JvmField val presenter: SimpleBasketPresenter,
    @JvmField val order: OrderV4,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        presenter.showOrderResult(order, view as BuildChannel)
        return Unit
    }
}
