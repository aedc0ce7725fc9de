/*
 * Turns the outcomes of the reset-password requests into view actions on the presenter, with id
 * choosing the branch: 0 restores flow state, 1 routes errors from the initial request, 2 shows an
 * options dialog, and any other id turns an error into a message for the view.
 */
package app.resetpassword

import app.checkin.DispatchingCallback
import com.dorvono.peppersdk.model.error.RestError

/**
 * Handles the results of the reset password requests; [id] selects the handler.
 */
class ResetPasswordResultHandler(private val viewModel: ResetPasswordViewModel, private val id: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                viewModel.runOnView(ResetPasswordCallbacks(0))
            }
            1 -> {
                val e = obj as Throwable
                // Non-REST errors open the options dialog through handler 2, and REST errors with
                // status 500 or above or code "E-WAF-0001" go to DispatchingCallback 23; other
                // REST errors trigger nothing in this branch.
                if (e !is RestError) {
                    viewModel.runOnView(ResetPasswordResultHandler(viewModel, 2))
                } else if (e.statusCode >= 500 || e.errorCode == "E-WAF-0001") {
                    viewModel.runOnView(DispatchingCallback(e, 23, viewModel))
                }
            }
            2 -> {
                val fragment = obj as ResetPasswordFragment
                fragment.showDialogWithOptions(viewModel.resourceManager.getString(2131952346), EmitterConfig(true, fragment, 0), false)
            }
            else -> {
                val e = obj as Throwable
                val message: String?
                if (e is RestError) {
                    // A 422 with error code "UnprocessableEntity" shows the server's own message.
                    if (e.statusCode == 422 && e.errorCode == "UnprocessableEntity") {
                        message = e.message
                    } else {
                        val configDataManager = viewModel.configDataManager
                        val iamConfig = configDataManager.getIamConfig()
                        val statusCode = e.statusCode
                        val resourceManager = viewModel.resourceManager
                        // Without an IAM config, 401 and 422 both map to the same string; with
                        // one, only 401 does, so a 422 with error code "X" shows e.message.
                        message = if (iamConfig == null && (statusCode == 422 || statusCode == 401)) {
                            resourceManager.getString(2131952386)
                        } else if (configDataManager.getIamConfig() != null && statusCode == 401) {
                            resourceManager.getString(2131952386)
                        } else {
                            e.message
                        }
                    }
                } else {
                    message = e.message
                }
                // The message can be null when the throwable carries none; it is passed as is to
                // DispatchingCallback 24.
                viewModel.runOnView(DispatchingCallback(message, 24, viewModel))
            }
        }
        return Unit
    }
}
