/*
 * Turns a basket-calculation error into UI on the pre-order screen: invoke reads the error's
 * message once and hands it to one of two dialog paths chosen by kind.
 */
package app.bill.mapping

import app.base.BaseActivity
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.maps.DialogFactory
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

// kind 0 shows a blocking REST error dialog, any other kind shows a plain error message.
class BasketErrorHandler constructor (val error: PreOrderUseCase.JourneyError.BasketCalculationError, val kind: Int) : Function1<PreOrderOC2View, Unit> {

  override fun invoke(view: PreOrderOC2View): Unit {

    val message = error.message
    when (kind) {
      0 -> {
        // The view must be a PreOrderOC2Activity; any other implementation fails this cast with
        // ClassCastException.
        val activity = view as PreOrderOC2Activity
        val dialog: CustomDialogFragment = DialogFactory.create(DialogType.DIALOG_REST_ERROR, null, null, message)
        dialog.buttonOneListener = ActivityDialogAction(activity, 2)
        // Not cancelable, so back presses and outside touches do not dismiss it; it is left
        // through its button, whose action is ActivityDialogAction kind 2.
        dialog.isCancelable = false
        activity.showOrQueueDialog(dialog)
      }
      else -> {
        val activity: BaseActivity<*> = view as PreOrderOC2Activity
        activity.showErrorDialog(message)
      }
    }
  }
}
