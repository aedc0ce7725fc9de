/*
 * Shows an error dialog on a UserDetailsFragment, using the exception's message if present, else a
 * string resource chosen by typeInt.
 */
package app.userdetails

import app.R

class ErrorMessageHandler(
    private val exception: Throwable,
    private val viewModel: UserDetailsViewModel,
    private val typeInt: Int
) : (UserDetailsFragment) -> Unit {

    override fun invoke(fragment: UserDetailsFragment) {
        // Kinds 0 and 1 fall back to the generic error text; every other value falls back to the
        // purchase-validation text.
        when (typeInt) {
            0 -> {
                fragment.showDialog(
                    exception.message ?: viewModel.resourceManager.getString(R.string.error_message)
                )
            }
            1 -> {
                fragment.showDialog(
                    exception.message ?: viewModel.resourceManager.getString(R.string.error_message)
                )
            }
            else -> {
                fragment.showDialog(
                    exception.message ?: viewModel.resourceManager.getString(R.string.failed_to_validate_purchase)
                )
            }
        }
    }
}
