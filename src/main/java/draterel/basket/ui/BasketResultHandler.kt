/*
 * Handles the outcome of basket calls according to the branch number it was built with. Branch 0
 * passes an add-to-basket failure to the presenter's error handler. Branch 1 queues a view update
 * with the placed order. Branch 2 sorts an order failure into a queued follow-up: branch 3, branch
 * 4 or an error dialog. Branches 3 and 4 then run on the ready fragment.
 */
package draterel.basket.ui

import app.order.BasketErrorShower
import app.order.BasketViewUpdater
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.RetryCanceledException
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.order.OrderV4

class BasketResultHandler(private val presenter: SimpleBasketPresenter, private val branch: Int) : Function1<Any?, Unit> {

	override fun invoke(p0: Any?) {
        when (branch) {
			0 -> presenter.addToBasketErrorHandler.handleError(p0 as Throwable)
			1 -> presenter.runWhenReady(BasketViewUpdater(presenter, p0 as OrderV4))
			2 -> {
				val error = p0 as Throwable
				error.printStackTrace()
				// A retry cancelled for lack of connection queues branch 3, a PepperError gets its
				// own dialog, and any other failure queues branch 4's try-again message.
				if (error is RetryCanceledException && error.reason is NoInternetException) {
					presenter.runWhenReady(BasketResultHandler(presenter, 3))
				} else if (error is PepperError) {
					presenter.runWhenReady(BasketErrorShower(error, presenter))
				} else {
					presenter.runWhenReady(BasketResultHandler(presenter, 4))
				}
			}
			3 -> {
				p0 as BuildChannel
                val number = presenter.preOrderUseCase.tableNumber
				(p0 as SimpleBasketFragment).apply {
					activity?.finish()
		            if (number != null) {
						navigationCallback.openOrderById(number)
					}
				}
			}
			else -> {
				p0 as BuildChannel
				val message = presenter.resourceManager.getString(R.string.try_again_order)
				(p0 as SimpleBasketFragment).showError(message)
			}
		}
	}

}
