package app.bill.ui

import com.dorvono.peppersdk.model.error.RestError
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity

/**
 * R8 lambda group of the backend's errors as actions on the bill screen (dispatched by
 * [BillViewModel.onInitFailed]); the input is the attached view, the bill activity.
 *  - 3: the error dialog with what the backend said ([RestError]'s detail or title), or, when it
 *    said nothing, the string [fallbackMessageId] that the failed step names.
 */
class RestErrorAction(
    @JvmField val fallbackMessageId: Int,
    @JvmField val kind: Int,
    @JvmField val error: Throwable,
    @JvmField val presenter: BillViewModel,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val activity = view as BillMainActivity
        when (kind) {
            3 -> {
                val message = (error as RestError).message
                activity.showError(
                    if (message.isNullOrBlank()) presenter.resourceManager.getString(fallbackMessageId) else message
                )
            }
            else -> throw IllegalStateException("RestErrorAction kind $kind has no branch")
        }
        return Unit
    }
}
