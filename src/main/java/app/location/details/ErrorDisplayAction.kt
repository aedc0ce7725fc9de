/*
 * Shows a thrown error on the details fragment through its ErrorView side, using the throwable's
 * own message, or the generic oops text when that message is null.
 */
package app.location.details

import app.base.ErrorView
import com.elnono.tenants.tenantname.R

class ErrorDisplayAction(
    private val error: Throwable,
    private val viewModel: LocationDetailsViewModel,
    private val flag: Int
) : Function1<LocationsDetailsFragment, Unit> {
    override fun invoke(p1: LocationsDetailsFragment) {
        when (flag) {
            0 -> {
                // Only a null message falls back to the resource text; an empty message is shown
                // as it is.
                val message = error.message
                    ?: viewModel.resourceManager.getString(R.string.error_generic_oops)
                (p1 as ErrorView).showError(message)
            }

            else -> {
                val message = error.message
                    ?: viewModel.resourceManager.getString(R.string.error_generic_oops)
                (p1 as ErrorView).showError(message)
            }
        }
    }
}
