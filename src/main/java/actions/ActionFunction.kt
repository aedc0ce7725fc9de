package actions

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioPresenter
import com.dorvono.peppersdk.model.error.PepperError

/**
 * Runs on the start-tab view for a failed join of [tabId]. [kind] 0 shows [error] as a
 * DranoLioError that keeps the error's message and the error as its cause.
 */
class ActionFunction(
    @JvmField val error: PepperError,
    @JvmField val presenter: OpenOrDranoLioPresenter,
    @JvmField val tabId: String,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /** p1 must be the start-tab view, or the cast throws ClassCastException. */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as OpenOrDranoLioFragment).handleStartTabError(
                OpenOrDranoLioContract.StartTabError.DranoLioError(error.message, error, tabId)
            )
        }
    }
}
