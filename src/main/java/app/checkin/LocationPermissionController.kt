/*
 * Tracks location readiness in four MutableStateFlows (permission, service, GPS and a count) and
 * combines them into locationState, which emits only when the combined value changes. Construction
 * attaches a PermissionLifecycleObserver, feeds the provider's location stream into a
 * LoadingStateAction, and launches two coroutines in the owner's lifecycleScope. stopTracking
 * hands out a Completable that runs a LoadingStateAction on subscribe and lowers the count when it
 * ends.
 */
package app.checkin

import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.location.LocationStateCombiner
import app.alrerio.dialog.CallbackAdapter
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class LocationPermissionController(
    lifecycleOwner: BaseActivity<*>,
    @JvmField val permissionsManager: PermissionRequester,
    val locationUpdatesManager: LocationProvider,
) {
    /**
     * Schedulers.single is one shared worker thread, so subscribe and observe work here runs in
     * sequence on that thread.
     */
    val scheduler: Scheduler = Schedulers.single()
    @JvmField val disposables = CompositeDisposable()
    val _permissionState = MutableStateFlow<Boolean?>(null)
    /**
     * Starts at 0 and is decremented once by each stopTracking stream that finishes.
     */
    val _countState = MutableStateFlow(0)
    val _serviceState = MutableStateFlow<Boolean?>(null)
    val combinedState = FlowMapper(_serviceState, 2)
    val _gpsState = MutableStateFlow<Boolean?>(null)
    // The Java steps (LoadingStateAction) write these two states through fields.
    @JvmField val gpsState: MutableStateFlow<Boolean?> = _gpsState
    @JvmField val countState: MutableStateFlow<Int> = _countState
    // The lifecycle observer (PermissionLifecycleObserver) writes these two through fields.
    @JvmField val permissionState: MutableStateFlow<Boolean?> = _permissionState
    @JvmField val serviceState: MutableStateFlow<Boolean?> = _serviceState
    /**
     * combine waits for a value from every source; each flow has an initial value, so a combined
     * value is available immediately.
     */
    val locationState = (
        combine(
            FlowMapper(_permissionState, 2),
            combinedState,
            FlowMapper(_gpsState, 2),
            CountFlowMapper(_countState, 2),
            LocationStateCombiner(5, null, 1),
        )
    ).distinctUntilChanged()

    init {
        // The observer is attached during construction, before the subscriptions and coroutines
        // below start.
        lifecycleOwner.lifecycle.addObserver(PermissionLifecycleObserver(this))
        disposables += locationUpdatesManager.locationState.subscribe(CallbackAdapter(24, LoadingStateAction(this, 1)))
        lifecycleOwner.lifecycleScope.launch(block = LifecycleStartCoroutine(lifecycleOwner, this, null))
        lifecycleOwner.lifecycleScope.launch(block = CreatedStateWaiter(lifecycleOwner, this, null))
    }

    fun stopTracking(): CompletableDoFinally {
        // Completable.never never completes or errors, so only disposal by the subscriber ends the
        // stream and triggers the finally step.
        val completable = Completable.never().subscribeOn(scheduler).observeOn(scheduler)
        val peek = completable.doOnSubscribe(CallbackAdapter(22, LoadingStateAction(this, 0)))
        // Decrements the count once the stream ends or is disposed
        return CompletableDoFinally(peek, CallbackAdapter(23, this))
    }
}
