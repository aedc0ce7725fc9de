package app.bill.ui

import app.dialog3.DialogType
import app.maps.DialogFactory
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase.JourneyError

/**
 * R8 lambda group of the bill journey's errors as actions on the bill screen (dispatched by
 * [BillViewModel.onInitFailed]); it holds the [error] and [kind] picks how it is shown. The input
 * is the attached view, the bill activity.
 *  - 15: a step failed ([JourneyError.GeneralError]): its reason in the error dialog; the bill
 *    stays open.
 *  - 16: the bill can't go on ([JourneyError.FatalError]): its reason in an error dialog that
 *    can't be dismissed otherwise, whose button closes the bill.
 */
class JourneyErrorAction(
    @JvmField val error: JourneyError,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(view: Any?): Any? {
        val activity = view as BillMainActivity
        when (kind) {
            15 -> activity.showError((error as JourneyError.GeneralError).reason)
            else -> {
                val dialog = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, (error as JourneyError.FatalError).reason)
                dialog.isCancelable = false
                dialog.buttonOneListener = BillMainClickListener(activity, 6)
                activity.showOrQueueDialog(dialog)
            }
        }
        return Unit
    }
}
