/*
 * Starts one of several asynchronous steps when a Single is subscribed, picked by an integer code.
 * The steps are a confirm dialog from a start-order fragment or bill screen, a tip confirm dialog
 * shown through a basket fragment, a location settings resolution, or a Google Pay payment data
 * request. Each branch hands the emitter to whatever will later complete it: listeners on the
 * dialog's two actions, or a weak reference stored on the provider or helper. It also registers a
 * cancellable, so disposing the Single runs cleanup. Any code other than 0, 1, 3 and 5 is handled
 * as a Google Pay request.
 */
package app.flows

import android.content.IntentSender
import android.os.Bundle
import android.text.SpannableStringBuilder
import app.flows.ActionHandler3
import app.basket.BasketFragment
import app.dialogs.ConfirmDialog
import app.dialog3.DialogType
import app.dialogs.factory.DialogFactory
import app.format.FormatArg
import app.checkin.CheckInManager
import app.location.CleanupAction
import app.checkin.LocationProvider
import app.navigation.Navigator
import app.payments.GooglePayHelper
import com.google.android.gms.common.api.ResolvableApiException
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.lang.ref.WeakReference

/** Single source shared by several flows; [caseId] selects what is done with [source] and [extra]. */
class ResolveSubscriber(val source: Any, val caseId: Int, val extra: Any) : SingleOnSubscribe<Any> {

    /**
     * Declares the checked exception for Java callers, since starting a resolution for result can
     * throw SendIntentException.
     */
    @Throws(IntentSender.SendIntentException::class)
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (caseId) {
            0 -> {
                // The dialog message is a string resource formatted with extra as its "location"
                // argument.
                val fragment = source as StartOrderInputDialog
                val dialog: ConfirmDialog = DialogFactory.create(
                    DialogType.DIALOG_CONFIRM_OTT_START, null, null,
                    fragment.getString(2131952191, FormatArg("location", extra as String))
                )
                // The two actions get separate listener codes bound to the same emitter.
                dialog.primaryAction = DialogEmitterListener(emitter, 0)
                dialog.secondaryAction = DialogEmitterListener(emitter, 1)
                emitter.setCancellable(DialogCancellable(dialog, 0))
                // With cancelling turned off, a back press or outside touch cannot close the
                // dialog, so the Single stays open until an action is chosen or it is disposed.
                dialog.setCancelable(false)
                try {
                    // show can throw IllegalStateException once the fragment's state has been
                    // saved; tryOnError passes that error into the Single unless it is already
                    // disposed.
                    dialog.show(fragment.childFragmentManager, "dialog")
                } catch (ise: IllegalStateException) { emitter.tryOnError(ise) }
            }
            1 -> {
                val dialog: ConfirmDialog = DialogFactory.create(
                    DialogType.DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP, null, null,
                    source as SpannableStringBuilder
                )

                // Here the cancellable is registered before the action listeners, the reverse of
                // code 0.
                emitter.setCancellable(DialogCancellable(dialog, 1))
                dialog.setCancelable(false)
                dialog.primaryAction = DialogEmitterListener(emitter, 2)
                dialog.secondaryAction = DialogEmitterListener(emitter, 3)
                (extra as BasketFragment<*, *, *>).showDialog(dialog)
            }
            3 -> {
                val locationProvider = source as LocationProvider
                // A weak reference lets the provider reach the emitter when the resolution result
                // arrives without keeping the emitter alive on its own.
                locationProvider.resolutionEmitter = WeakReference(emitter)
                // The cleanup action is registered before the resolution starts.
                emitter.setCancellable(CleanupAction(1, locationProvider))
                (extra as ResolvableApiException).status.startResolutionForResult(locationProvider.activity, 201)
            }

            5 -> {
                // Builds the same confirm dialog as code 0, but on the bill screen and with
                // different listener and cancellable codes.
                with(source as BillMainActivity) {
                    getString(2131952191, FormatArg("location", extra as String)).let {
                        val dialog: ConfirmDialog = DialogFactory.create(
                            DialogType.DIALOG_CONFIRM_OTT_START, null, null,
                            it
                        )
                        dialog.primaryAction = DialogEmitterListener(emitter, 11)
                        dialog.secondaryAction = DialogEmitterListener(emitter, 12)
                        emitter.setCancellable(DialogCancellable(dialog, 6))
                        dialog.setCancelable(false)
                        showDialog(dialog)
                    }
                }
            }

            else -> {
                // Storing the emitter weakly means the helper does not keep a disposed Single's
                // emitter alive.
                val reference = WeakReference(emitter)
                with(source as GooglePayHelper) {
                    // The reference is stored before resolveTask is called, so it is already in
                    // place when the payment result comes back through the activity.
                    emitterReference = reference
                    val client = paymentsClient
                    // The payment data request in extra is loaded and resolved against the
                    // helper's activity with its own request code, separate from the location
                    // resolution's.
                    com.google.android.gms.wallet.AutoResolveHelper.resolveTask(client.loadPaymentData(extra as com.google.android.gms.wallet.PaymentDataRequest), activity, 401)
                    // Unlike code 3, the cleanup is registered only after the request has been
                    // started.
                    emitter.setCancellable(CleanupAction(5, this))
                }
            }
        }
    }
}
