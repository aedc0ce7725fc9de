/*
 * Turns retry events from the event bus into a retry dialog and hands it to the activity, which
 * shows it or queues it. A ShowDialogEvent instead passes null to the navigation callback's
 * setDialogShown.
 */
package app.checkin

import app.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import app.location.RetryConfig
import app.location.ShowDialogEvent
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.maps.DialogFactory
import org.greenrobot.eventbus.Subscribe

class RetryEventHandler(
    val dialogManager: BaseActivity<*>,
    val eventBus: EventBus
) {
    val retryListener = SubscriberCallback(1, this)

    @Subscribe
    internal fun onOperationRetryAvailableEvent(event: RetryConfig) {
        // An event with an onClose action gets the cancellable retry dialog type, and any other
        // event gets the not-cancellable one; both show the event text.
        val dialog: CustomDialogFragment = if (event.onClose != null) {
            DialogFactory.createDialog(
                DialogType.DIALOG_RETRY_OPERATION,
                message = event.text
            )
        } else {
            DialogFactory.createDialog(
                DialogType.DIALOG_RETRY_OPERATION_NOT_CANCELLABLE,
                message = event.text
            )
        }
        dialog.buttonOneListener = RetryDialogListener(event, 0)
        dialog.buttonTwoListener = RetryDialogListener(event, 1)
        // Back presses and outside taps never dismiss the dialog, whichever type was chosen, so it
        // closes only through its buttons.
        dialog.setCancelable(false)
        dialogManager.showOrQueueDialog(dialog)
    }

    @Subscribe
    fun onVersionUpdateRequired(event: ShowDialogEvent) {
        dialogManager.navigationCallback.setDialogShown(null)
    }
}
