package app.order

import com.elnono.tenants.tenantname.R
import draterel.basket.ui.SimpleBasketFragment
import draterel.basket.ui.SimpleBasketPresenter

/**
 * Error step of the send-to-table basket for a backend error (BasketResultHandler 2; it was branch
 * 12 of the merged OrderFlowFunction): the attached basket screen shows the error's message, or
 * the general failure text when it has none.
 */
class BasketErrorShower(
    @JvmField val error: Throwable,
    @JvmField val presenter: SimpleBasketPresenter,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        (view as SimpleBasketFragment).showError(error.message ?: presenter.resourceManager.getString(R.string.error_general_failed))
        return Unit
    }
}
