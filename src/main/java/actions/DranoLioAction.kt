package actions

import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioPresenter
import com.dorvono.peppersdk.model.error.PepperError

/** Handles a failed join of [tabId]: [kind] 0 takes the error, any other kind shows it on the view. */
class DranoLioAction(
    private val presenter: OpenOrDranoLioPresenter,
    private val tabId: String,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * p1 must be a Throwable for kind 0 and the view for any other kind; otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val error = p1 as Throwable
                if (error is PepperError) {
                    // A PepperError goes to ActionFunction with tabId. Any other throwable posts
                    // kind 1 onto the view, which drops the error.
                    presenter.runOnView(ActionFunction(error, presenter, tabId, 0))
                } else {
                    presenter.runOnView(
                        DranoLioAction(
                            presenter,
                            tabId,
                            1
                        )
                    )
                }
            }
            else -> {
                // No error detail reaches the view here; DranoLioError carries only the fixed
                // join-failure text and tabId.
                val view = p1 as OpenOrDranoLioView
                (view as OpenOrDranoLioFragment).handleStartTabError(
                    OpenOrDranoLioContract.StartTabError.DranoLioError(
                        presenter.resourceManager.getString(R.string.pstn_failed_join_tab),
                        null,
                        tabId
                    )
                )
            }
        }
    }
}
