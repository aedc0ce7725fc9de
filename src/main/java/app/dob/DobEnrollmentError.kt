package app.dob

import app.dialog3.DialogType
import app.maps.DialogFactory
import com.elnono.tenants.tenantname.R

/**
 * Shows why saving the date of birth failed on the prompt (the app's role of the R8-merged
 * LambdaDispatcher's kind 7): the error's message, or the generic error text when it has none,
 * in an error dialog over the prompt. Nothing is shown once the prompt is no longer added.
 */
class DobEnrollmentError(
    @JvmField val error: Throwable,
    @JvmField val viewModel: DobEnrollmentViewModel,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val prompt = view as DobEnrollmentDialog
        val text = error.message ?: viewModel.context.getString(R.string.error_fallback)
        if (prompt.isAdded) {
            val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, text)
            try {
                dialog.show(prompt.childFragmentManager, "dialog")
            } catch (_: IllegalStateException) {
            }
        }
        return Unit
    }
}
