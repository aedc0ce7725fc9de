/*
 * Routes presenter results for starting a tab to the view, with kind choosing the handling. Errors
 * go to StartTabErrorAction. For kind 4, an error that is not a PepperError goes instead to a
 * second instance of this class with kind 1, which shows the fixed join-failure text. Orders go to
 * OrderTabAction. Every branch except kind 1 defers view work through presenter.runOnView, and
 * kind 1 must be given the view itself.
 */
package actions

import app.util.Optional
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioPresenter
import com.dorvono.peppersdk.model.error.PepperError
import com.dorvono.peppersdk.model.order.OrderV4

/** Presenter callbacks for starting a tab; [kind] selects which callback this instance handles. */
class StartTabCallback(
    private val presenter: OpenOrDranoLioPresenter,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val error = value as Throwable
                presenter.runOnView(StartTabErrorAction(error, presenter, 0))
            }
            1 -> {
                val view = value as OpenOrDranoLioView
                val message = presenter.resourceManager.getString(R.string.pstn_failed_join_tab)
                val error = OpenOrDranoLioContract.StartTabError.OpenTabError(message, null)
                (view as OpenOrDranoLioFragment).handleStartTabError(error)
            }
            // Kinds 2 and 3 behave the same, since OrderTabAction treats every kind but 1 as
            // opening the tab.
            2 -> {
                val order = value as OrderV4
                presenter.runOnView(OrderTabAction(order, 2))
            }
            3 -> {
                val order = value as OrderV4
                presenter.runOnView(OrderTabAction(order, 0))
            }
            4 -> {
                val error = value as Throwable
                if (error is PepperError) {
                    presenter.runOnView(StartTabErrorAction(error, presenter, 1))
                } else {
                    presenter.runOnView(StartTabCallback(presenter, 1))
                }
            }
            else -> {
                // An empty Optional yields null and nothing runs; only a present order reaches the
                // view, as a user-has-tab error.
                val order = (value as Optional<*>).value as OrderV4?
                if (order != null) {
                    presenter.runOnView(OrderTabAction(order, 1))
                }
            }
        }
    }
}
