/*
 * Supplies device location and location-settings status. fetchLocation prefers a pinned fix from
 * the LocationStore and otherwise asks the fused client for one current fix. checkLocationSettings
 * asks the settings client whether location can be used. pendingEmitter holds the emitter of a
 * settings resolution in progress; while it is set, further settings checks fail at once.
 * onActivityResult completes that emitter and clears it. onLocationUpdate keeps only fixes no
 * older than the stored one and also posts them on the EventBus.
 */
package app.checkin

import android.location.Location
import app.analytics.ResourceManager
import app.location.ActivityResultEvent
import org.greenrobot.eventbus.EventBus
import app.location.LocationWrapper
import app.tasks.toSingle
import app.layout2.LocationStore
import app.util.Optional
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.dorvono.peppersdk.model.error.PepperError
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.lang.ref.WeakReference

class LocationProvider(
    val lifecycle: androidx.appcompat.app.AppCompatActivity,
    val googleApiClientManager: LastLocationSource,
    val permissionsManager: PermissionRequester,
    val eventBus: EventBus,
    val currentSession: LocationStore,
    val resourceManager: ResourceManager
) {

    /** The emitter of the pending settings resolution; the check-in clean-up clears it by this name. */
    @JvmField var hostRef: WeakReference<SingleEmitter<Boolean>>? = null

    /**
     * Alias of hostRef. It must go back to null before checkLocationSettings will start another
     * check.
     */
    var pendingEmitter: WeakReference<SingleEmitter<Boolean>>? get() = hostRef; set(value) { hostRef = value }

    /** [pendingEmitter] under the name the settings resolution step sets it by. */
    @Suppress("UNCHECKED_CAST")
    var resolutionEmitter: WeakReference<*>?
        get() = pendingEmitter
        set(value) {
            // Unchecked cast: whatever reference is assigned is treated as holding a
            // SingleEmitter<Boolean>.
            pendingEmitter = value as WeakReference<SingleEmitter<Boolean>>?
        }

    /** The activity the settings resolution is started from. */
    val activity: androidx.appcompat.app.AppCompatActivity
        get() = lifecycle
    val disposables = CompositeDisposable()
    /**
     * Nested in disposables, so disposing the outer composite disposes these too.
     */
    val locationDisposables = CompositeDisposable().also { disposables.add(it) }
    /**
     * Created with no initial value, so subscribers receive nothing until the first value is
     * pushed.
     */
    val stateSubject = BehaviorSubject.create<Any>()

    /** The fused-location source, under the name the location state handlers read it by. */
    val apiClientManager: LastLocationSource
        get() = googleApiClientManager

    /** The location-settings check, under the name the location state handlers call it by. */
    fun checkLocationSettings2(): Single<*> = checkLocationSettings()

    /** Whether location can be used, as each settings check reports it. */
    val locationState: BehaviorSubject<Any>
        get() = stateSubject

    init {
        // The dispatcher is registered at construction, so it follows the activity's lifecycle
        // from then on.
        lifecycle.lifecycle.addObserver(LifecycleDispatcher(2, this))
    }

    /**
     * Both coarse and fine must be granted. Coarse alone returns false.
     */
    fun hasLocationPermissions(): Boolean {
        return (permissionsManager.isGranted(LocationPermission.LOCATION_COARSE)
                && permissionsManager.isGranted(LocationPermission.LOCATION_FINE))
    }

    /**
     * Example: with no pinned fix, forceCheck false and only coarse granted, a fix is requested
     * with granularity 0. With nothing granted, the result is empty.
     */
    fun fetchLocation(forceCheck: Boolean): Maybe<*> {
        val pinned = (currentSession.pinnedLocation.value as Optional<*>?)?.value as Pair<*, *>?
        if (pinned != null) {
            return Maybe.just(pinned.second)
        }
        if (!forceCheck || !hasLocationPermissions()) {
            if (!permissionsManager.isGranted(LocationPermission.LOCATION_COARSE)) {
                return Maybe.empty<Any>()
            }
        }
        // A cached fix up to 60 s old is accepted, and the request waits at most 30 s.
        val location: Maybe<*> = try {
            // Fine granularity only when a precise location was asked for
            val request = CurrentLocationRequest.Builder()
                .setMaxUpdateAgeMillis(0xea60L)
                .setGranularity(if (forceCheck) 2 else 0)
                .setPriority(0x66)
                .setDurationMillis(0x7530L)
                .build()
            // No cancellation token is passed. onErrorComplete turns any failure into an empty
            // result instead of an error.
            googleApiClientManager.fusedLocationClient.getCurrentLocation(request, null)
                .toSingle(googleApiClientManager.activity)
                .toMaybe()
                .onErrorComplete()
        } catch (e: SecurityException) {
            // Thrown if permission is missing when the request is made, for instance after being
            // revoked following the check above.
            Maybe.empty<Any>()
        }
        return location
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(LocationProviderFunctions(this, 4))
    }

    /**
     * While a resolution is pending, this fails immediately with a PepperError carrying a string
     * resource.
     */
    fun checkLocationSettings(): Single<*> =
        if (pendingEmitter != null) {
            Single.error<Any>(
                PepperError(
                    resourceManager.getString(
                        2131952346
                    )
                )
            )
        } else {
            // The request asks for updates every 10 s, at most every 5 s, and only after 10 m of
            // movement.
            val locationRequest =
                LocationRequest.Builder(0x2710L)
                    .setMinUpdateIntervalMillis(0x1388L)
                    .setMinUpdateDistanceMeters(10.0f)
                    .setPriority(0x64)
                    .build()
            val locationSettingsRequest: LocationSettingsRequest =
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build()
            val async: Single<*> =
                googleApiClientManager.settingsClient.checkLocationSettings(locationSettingsRequest)
                    .toSingle(googleApiClientManager.activity)
                    .map(SettingsMappers(25))
                    .onErrorResumeNext(LocationProviderFunctions(this, 2))
                    .doOnSuccess(LocationProviderFunctions(this, 3))
            async
        }

    fun onLocationUpdate(source: Location) {
        with(currentSession) {
            currentLocation()?.let {
                // Example: with a stored fix at time 1000, an incoming fix at 900 is dropped,
                // while one at 1000 is accepted.
                if (it.time > source.time) {
                    return
                }
            }
            locationSubject.onNext(Optional(source))
        }
        // Posted only for accepted fixes, since a dropped fix returns before this line.
        eventBus.post(LocationWrapper(source))
    }

    @Suppress("unused")
    @org.greenrobot.eventbus.Subscribe
    fun onActivityResult(event: ActivityResultEvent) {
        // Only request code 201 is handled. A resultCode of -1 is Activity.RESULT_OK, so any other
        // code reports false.
        if (event.requestCode == 201) {
            val granted = event.resultCode == -1
            // The emitter is weakly held, so if it has been collected nobody is notified. The
            // reference is cleared anyway, which lets the next settings check run.
            pendingEmitter?.get()?.onSuccess(granted)
            pendingEmitter?.clear()
            pendingEmitter = null
        }
    }
}

/** The store's GPS fix with its source, returned before any new fix is asked for. */
val LocationStore.pinnedLocation: BehaviorSubject<app.disposal.Optional2<Pair<*, Location>>>
    get() = gpsSubject
