/*
 * A single function object whose kind picks how the presenter reacts to a value. It can count into
 * analysisCount, store a loaded or active order, or route a Throwable to handleError or to a
 * dispatched AwardsErrorHandler. It can also check that a location offers pay at table or order to
 * table. These checks throw the matching start exception whenever the flag is not true.
 */
package app.flows

import app.coroutines.AwardsErrorHandler
import app.disposal.Optional2
import app.orders.OrderLoaded
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4

class StartOrderPresenterCallback(
    val presenter: OrderPresenter,
    val kind: Int,
) : ((Any?) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Kinds 0, 1 and 7 each add one to analysisCount; any kind above 10 wraps the Throwable's
        // message in ApplyLocationContextFailed before calling handleError.
        when (kind) {
            0 -> presenter.analysisCount.value += 1
            1 -> presenter.analysisCount.value += 1
            2 -> presenter.loadedOrder.value = OrderLoaded(arg as OrderV4)
            3 -> presenter.handleError(arg as Throwable)
            4 -> {
                val location = arg as Location
                // Comparing with true treats null services or a null flag as disabled, so both
                // cases also throw.
                if (location.services?.isPayAtTableEnabled != true) {
                    throw StartOrderInputDialogPresenter.OrderStartException.PATStartException(
                        presenter.context.getString(R.string.start_order_error_service_unavailable),
                    )
                }
            }
            5 -> presenter.handleError(arg as Throwable)
            6 -> {
                val location = arg as Location
                // Same rule as the pay-at-table check: null services or flag throws the OTT
                // exception.
                if (location.services?.isOrderToTableEnabled != true) {
                    throw StartOrderInputDialogPresenter.OrderStartException.OTTStartException(
                        presenter.context.getString(R.string.start_order_error_service_unavailable),
                    )
                }
            }
            7 -> presenter.analysisCount.value += 1
            8 -> presenter.handleError(arg as Throwable)
            // Unwraps the Optional2, so an empty value stores null as the active order.
            9 -> presenter.activeOrder.value = (arg as Optional2<OrderV4?>).value
            10 -> presenter.dispatch(AwardsErrorHandler(arg as Throwable, 7))
            else -> {
                val applyLocationFailed =
                    StartOrderInputDialogPresenter.OrderStartException.ApplyLocationContextFailed(
                        (arg as Throwable).message,
                    )
                presenter.handleError(applyLocationFailed)
            }
        }
    }
}
