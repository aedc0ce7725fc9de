package app.locations2

import app.R
import app.checkin.PermissionRequester.PermissionRequestCanceledException
import app.checkin.PermissionType
import timber.log.Timber

/**
 * Outcomes of the venue view-model's requests. Kind 2: the location permission request finished,
 * so the fine-location state is read again (granted or not). Kind 0: the permission request failed;
 * a dialog the user closed is no error. Kind 1: adding or removing a favourite failed; the screen
 * shows the error's message, or the generic one, in a dialog (mapState).
 */
class LocationResultHandler(private val viewModel: LocationViewModel, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> viewModel.fineLocationGranted.value =
                viewModel.permissionsManager.hasPermissions(PermissionType.LOCATION_FINE)
            0 -> {
                val error = p1 as Throwable
                if (error !is PermissionRequestCanceledException) {
                    Timber.tag("LocationViewModel").e(error, "Location permission request failed")
                }
            }
            else -> {
                val error = p1 as Throwable
                val message = error.message ?: viewModel.resourceManager.getString(R.string.error_generic_oops)
                viewModel.errorMessages.tryEmit(message)
            }
        }
        return Unit
    }
}

/**
 * The view-model's RxJava callbacks. Kinds 1 and 5 are Consumers passing the value (an error, a
 * permission result) to their LocationResultHandler. Kind 0 is the Action run when a favourite was
 * saved: the list is fetched again (the counter restarts locationFlow), so the star follows.
 */
class NotificationType(private val kind: Int, private val target: Any) :
    io.reactivex.functions.Consumer<Any>, io.reactivex.functions.Action {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (target as (Any?) -> Any?).invoke(t)
    }

    override fun run() {
        when (kind) {
            0 -> (target as LocationViewModel).counter.value = System.currentTimeMillis()
            else -> (target as (Any?) -> Any?).invoke(Unit)
        }
    }
}
