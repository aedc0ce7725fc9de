/*
 * Opens a locations dialog when the Single is subscribed. The dialog's selection, dismiss-state
 * and cancel callbacks are tied to the emitter, so user actions end the Single. The dialog is
 * configured from the given list, the button type and two flags derived from config and location
 * accuracy. Disposing the subscription runs a cancel task on the dialog.
 */
package app.checkin

import android.os.Bundle
import app.credential.secondary.LambdaDispatcher
import app.credential.secondary.PickerCancelSignal
import app.buttons.ButtonType
import app.locations.LocationsDialogFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.io.Serializable
import java.lang.ref.SoftReference

class LocationPickerSubscribe(
    val context: CheckInController,
    val userTip: ButtonType,
    val favoriteLocation: List<*>,
    val nearbyLocation: Boolean,
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val manager = this.context
        val navigationCallback = manager.navigationCallback
        // pickAnother is true when check-in is disabled in config. inaccurateLocation is true when
        // the location helper reports no accurate fix.
        val pickAnother = !manager.configDataManager.isCheckInEnabled
        val inaccurateLocation = !manager.locationHelper.value.hasAccurateLocation()
        val locations = this.favoriteLocation
        val mapController = app.credential.secondary.LocationPickedEmitter(emitter, locations)
        val nearby = this.nearbyLocation
        val stateHolder = DialogDismissAction(emitter, nearby)
        val cancelCallback = PickerCancelSignal(emitter)

        val bundle = Bundle()
        // Bundle requires Serializable. An ArrayList is stored as is, and any other list type is
        // copied into a new ArrayList.
        if (locations is ArrayList<*>) {
            bundle.putSerializable("locations", locations as Serializable)
        } else {
            bundle.putSerializable("locations", ArrayList(locations))
        }
        bundle.putSerializable("itemType", userTip)
        bundle.putBoolean("pickAnother", pickAnother)
        bundle.putBoolean("inaccurateLocation", inaccurateLocation)

        val dialog = LocationsDialogFragment()
        dialog.arguments = bundle
        dialog.mapController = mapController
        dialog.mapStateHolder = stateHolder
        dialog.lazyInitializer = cancelCallback
        val supportFragmentManager = navigationCallback.activity.supportFragmentManager

        // An IllegalStateException from show is passed to the emitter; otherwise the dismiss
        // listener and cancel task are attached afterwards.
        try {
            dialog.show(supportFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            emitter.tryOnError(e)
            return
        }

        // This is set only after show succeeds. It is held through a SoftReference, so the garbage
        // collector may clear it under memory pressure.
        dialog.dismissListener = SoftReference(PromptRunnable(emitter, nearby, 0))
        // Disposing the subscription runs the cancel task with this dialog.
        emitter.setCancellable(CancellableTask(0, dialog))
    }
}
