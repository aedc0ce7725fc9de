package app.credential.secondary

import com.elnono.tenants.tenantname.R
import io.reactivex.functions.Action

// The add-credential sheet's code verification outcomes (ActionClickListener kind 1).

/**
 * The sheet's error step (the role of the R8-merged LambdaDispatcher's kind 0): on the sheet
 * ([MessageView]) the error's message is shown, or the generic error text from the view model's
 * context when the error has none. [kind] 0 is its only use.
 */
class ErrorAction(
    @JvmField val error: Throwable,
    @JvmField val kind: Int,
    @JvmField val viewModel: AddCredentialViewModel,
) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        (view as MessageView).showError(error.message ?: viewModel.context.getString(R.string.error_fallback))
        return Unit
    }
}

/** The Rx consumer adapter (app.consumers.ConsumerAdapter) under the name the verification's error side is made by. */
typealias ConsumerWrapper = app.consumers.ConsumerAdapter

/**
 * R8 action group of the verification's success. Kind 0: the code was accepted (and the user
 * reloaded), so the sheet shows the credential-added confirmation.
 */
class CompletionAction(
    @JvmField val viewModel: AddCredentialViewModel,
    @JvmField val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> viewModel.sendEvent(CredentialAddedConfirmation())
            else -> throw IllegalArgumentException("Unknown CompletionAction kind $kind")
        }
    }
}

/**
 * R8 function group of the verification's failure. Kind 1: the error's message (or the generic
 * text) is shown on the sheet.
 */
class ErrorCallback(
    @JvmField val viewModel: AddCredentialViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> viewModel.sendEvent(ErrorAction(p1 as Throwable, 0, viewModel))
            else -> throw IllegalArgumentException("Unknown ErrorCallback kind $kind")
        }
        return Unit
    }
}
