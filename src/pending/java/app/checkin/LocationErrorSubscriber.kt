/*
 * Builds the body of a Single for a failed location lookup during check-in. With retry set, the
 * emitter goes straight to the manager's location resolution. Otherwise a location-error dialog is
 * shown whose buttons either retry through LocationErrorListener or end the Single through
 * SingleEmitterClickListener. Disposing the Single runs a cancellable on the dialog.
 */
package app.checkin

import app.flows.DialogCancellable
import app.flows.SingleEmitterClickListener
import app.dialog3.CustomDialogFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.atomic.AtomicBoolean

class LocationErrorSubscriber(private val retry: Boolean,
                              private val allowSettings: Boolean,
                              private val checkInController: CheckInManager) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        // A fresh flag per subscription, handed to resolveLocation or the retry listener and not
        // read here.
        val retried = AtomicBoolean(false)
        if (retry) {
            checkInController.resolveLocation(retry, retried, emitter)
        } else {
            val dialog: CustomDialogFragment
            // The dialog gets the settings button text and message only when settings may be
            // offered; otherwise those texts stay null.
            if (!allowSettings) {
                dialog =
                    CustomDialogFragment.newInstance(
                        CustomDialogFragment.DialogType.DIALOG_ERROR_FIND_LOCATION,
                        null,
                        null,
                        null
                    )
            } else {
                dialog =
                    CustomDialogFragment.newInstance(
                        CustomDialogFragment.DialogType.DIALOG_ERROR_FIND_LOCATION,
                        null,
                        checkInController.resourceManager.getString(
                            R.string.check_in_go_settings
                        ),
                        checkInController.resourceManager.getString(R.string.check_in_error_location_settings)
                    )
            }
            // Button layout depends on config. With check-in enabled, button one retries and
            // button two ends the Single. When it is disabled, three labelled buttons (OK, retry
            // and cancel) each get their own listener.
            if (checkInController.configDataManager.isCheckInEnabled) {
                dialog.buttonOneListener = LocationErrorListener(
                    checkInController, retry, retried, emitter, 0
                )
                dialog.buttonTwoListener = SingleEmitterClickListener(emitter, 4)
            } else {
                val r = checkInController.resourceManager
                dialog.buttonOneText = r.getString(R.string.ok)
                dialog.buttonOneListener = SingleEmitterClickListener(emitter, 5)
                dialog.buttonTwoText = r.getString(R.string.retry)
                dialog.buttonTwoListener = LocationErrorListener(
                    checkInController, retry, retried, emitter, 1
                )
                dialog.buttonThreeText = r.getString(R.string.cancel)
                dialog.buttonThreeListener = SingleEmitterClickListener(emitter, 6)
            }
            checkInController.navigationCallback.host.showDialog(dialog)
            // Disposing the Single runs DialogCancellable kind 2 on this dialog.
            emitter.setCancellable(DialogCancellable(dialog, 2))
        }
    }
}
