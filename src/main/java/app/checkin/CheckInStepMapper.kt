/*
 * Maps one value to the next in a chain of check-in steps, with the behavior chosen by kind. Kind
 * 0 turns a device Location into a location search filtered by button type. Kind 1 turns a list of
 * locations into a Single that either reports an empty result or opens a location picker. Kind 2
 * turns an integer code into one of three things: a location request that leads into check-in, a
 * manual check-in, or an error. The controller and the tip-screen flag decide whether progress
 * dialogs are created.
 */
package app.checkin

import android.location.Location
import app.analytics.DialogFactory
import app.credential.secondary.LambdaDispatcher
import app.locations2.CheckinPrefsAction
import app.filters.ItemTypeFilters
import app.buttons.ButtonType
import app.checkin.CheckInManager.CheckInError
import com.elnono.tenants.tenantname.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.atomic.AtomicBoolean

// Each public constructor selects one of the three mapping steps.
class CheckInStepMapper private constructor(
    val kind: Int,
    val manager: CheckInController,
    val type: ButtonType,
    val tipScreenVisited: Boolean,
) : (Any?) -> Any? {

    /**
     * Only the order of the arguments picks the step. (manager, type, flag) gives kind 0,
     * (tipScreenVisited, manager, type) gives kind 1, and (manager, flag, type) gives kind 2.
     * Swapping arguments at a call site silently changes the behavior.
     */
    constructor(manager: CheckInController, type: ButtonType, tipScreenVisited: Boolean) :
        this(0, manager, type, tipScreenVisited)

    constructor(manager: CheckInController, tipScreenVisited: Boolean, type: ButtonType) :
        this(2, manager, type, tipScreenVisited)

    constructor(tipScreenVisited: Boolean, manager: CheckInController, type: ButtonType) :
        this(1, manager, type, tipScreenVisited)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The input must be a Location; any other value throws ClassCastException before
                // the search starts.
                val location = value as Location
                return manager.sdkHelper.searchLocations(
                    null,
                    null,
                    false,
                    ItemTypeFilters.of(type),
                    location,
                    null,
                    3,
                    if (!tipScreenVisited) {
                        // A progress dialog is created only when the tip screen was not visited;
                        // otherwise the search gets null here.
                        manager.loadingManager.createDialog(R.string.progress_orders)
                    } else {
                        null
                    },
                )
            }
            1 -> {
                val list = value as List<*>
                val single: Single<*>
                // An empty list skips the picker only after the tip screen was visited. With the
                // flag false, an empty list still opens the picker.
                if (tipScreenVisited && list.isEmpty()) {
                    single = Single.just(EmptyLocationResult)
                } else {
                    // Single.create waits for subscription before it shows the dialog.
                    // doOnSubscribe runs the prefs action on each subscription, just before the
                    // picker opens.
                    single = Single.create(LocationPickerSubscribe(manager, type, list, tipScreenVisited))
                        .doOnSubscribe(RxLambdaAdapter(17, CheckinPrefsAction(2, tipScreenVisited)))
                }
                return single
            }
            else -> {
                val result = value as Int
                val single: Single<*>
                // Code 0 requests the device location, code 2 starts a manual check-in, and any
                // other code gives an error Single whose CheckInError carries true.
                if (result == 0) {
                    // The request flag is true if check-in is enabled in config or the tip screen
                    // was visited. Results are observed on the main thread because dialog work
                    // follows.
                    val maybe = manager.locationHelper.value
                        .requestLocation(manager.configDataManager.isCheckInEnabled || tipScreenVisited)
                        .observeOn(AndroidSchedulers.mainThread())
                    val loader = manager.loadingManager.createDialog(R.string.progress_marketing)
                    // The same flag and loader go to both the subscribe callback and the finally
                    // action, so the two share state about the loader.
                    val loaderShown = AtomicBoolean(false)
                    // On subscription the loader callback runs. doFinally runs on success, error
                    // or disposal. Each location is flat-mapped into a check-in start, and errors
                    // are turned back into a Single by the filter callback.
                    single = maybe
                        .doOnSubscribe(ConsumerAdapter(16, LoadingCallback(loaderShown, 8, loader)))
                        .doFinally(CallbackAction(loaderShown, 8, loader))
                        .flatMapSingle(RxLambdaAdapter(20, app.credential.secondary.CheckInStarter(manager, type)) as io.reactivex.functions.Function<Location, io.reactivex.SingleSource<Any>>)
                        .onErrorResumeNext(RxLambdaAdapter(21, app.filters.FilterCallbacks(21)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Any>>)
                } else {
                    single = if (result == 2) {
                        CheckInController.startManualCheckIn(manager, type, 10)
                    } else {
                        Single.error<Any>(CheckInError(manager.resourceManager.getString(2131952509), true))
                    }
                }
                return single
            }
        }
    }
}
