/*
 * Runs one user-details step chosen by typeInt, casting the untyped input to what that step
 * expects: a user for kinds 0 to 2, a throwable for 3 to 5, and an update request otherwise.
 */
package app.userdetails

import app.R
import app.analytics.createAndShowDialog
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User

class UserDetailsActionHandler(
    private val viewModel: UserDetailsViewModel,
    private val typeInt: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (typeInt) {
            0 -> {
                val user = input as User?
                viewModel.userState.value = user
                Unit
            }
            1 -> {
                // Kind 1 requires a non-null user but ignores it and returns the result of
                // fetching the current user again.
                input as User
                viewModel.sdkHelper.fetchCurrentUser(null)
            }
            2 -> {
                val user = input as User?
                viewModel.userState.value = user
                viewModel.runOnView { it.closeScreen() }
                Unit
            }
            3 -> {
                val throwable = input as Throwable
                // Kinds 3, 4 and 5 map to ErrorMessageHandler kinds 0, 1 and 2, so only kind 5
                // uses the purchase-validation fallback.
                viewModel.runOnView(ErrorMessageHandler(throwable, viewModel, 0))
                Unit
            }
            4 -> {
                val throwable = input as Throwable
                viewModel.runOnView(ErrorMessageHandler(throwable, viewModel, 1))
                Unit
            }
            5 -> {
                val throwable = input as Throwable
                viewModel.runOnView(ErrorMessageHandler(throwable, viewModel, 2))
                Unit
            }
            else -> {
                // Returns the SDK call's result, with a loading dialog showing the loading_info
                // text as its callback.
                val updateRequest = input as UpdateUserDetailsRequest
                viewModel.sdkHelper.updateUserDetails(
                    updateUserDetailsRequest = updateRequest,
                    loadingCallback = createAndShowDialog(
                        loadingManager = viewModel.loadingManager,
                        messageResId = R.string.loading_info,
                    )
                )
            }
        }
    }
}
