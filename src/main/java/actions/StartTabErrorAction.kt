/*
 * Turns a start-tab failure into an error shown on the fragment. Kind 0 builds a GenericError from
 * the throwable's message, falling back to the join-failure text, and passes null instead of the
 * throwable. Any other kind builds an OpenTabError that keeps the throwable, falling back to the
 * open-failure text when the message is null.
 */
package actions

import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioPresenter

/** Shows [error] on the view: as a generic error when [kind] is 0, otherwise as an open-tab error. */
class StartTabErrorAction(
    val error: Throwable,
    private val presenter: OpenOrDranoLioPresenter,
    private val kind: Int,
) : (OpenOrDranoLioView) -> Unit {

    override fun invoke(
        view: OpenOrDranoLioView,
    ) {
        when (kind) {
            0 -> {
                val genericError = OpenOrDranoLioContract.StartTabError.GenericError(
                    error.message ?: presenter.resourceManager.getString(R.string.pstn_failed_join_tab),
                    null
                )
                (view as OpenOrDranoLioFragment).handleStartTabError(genericError)
            }
            else -> {
                // A PepperError sent here by StartTabCallback kind 4 shows its own message when it
                // has one; a throwable with a null message shows the failed-open string instead,
                // still carrying the throwable.
                error.message?.let {
                    (view as OpenOrDranoLioFragment).handleStartTabError(
                        OpenOrDranoLioContract.StartTabError.OpenTabError(
                            it,
                            error
                        )
                    )
                } ?: run {
                    (view as OpenOrDranoLioFragment).handleStartTabError(
                        OpenOrDranoLioContract.StartTabError.OpenTabError(
                            presenter.resourceManager.getString(R.string.pstn_failed_open_tab),
                            error
                        )
                    )
                }
            }
        }
    }
}
