/*
 * Runs a user's check-in at a venue. checkIn first decides whether a fresh device fix or a
 * permission is needed, and if so goes through fetchLocation, which calls checkIn again. After
 * validateUser passes, it looks up nearby venues, picks one in range and submits it through
 * performCheckIn. A successful result is resolved, the stored check-ins are refreshed and the
 * result is saved to preferences, while silent errors that reach the final handler become
 * EMPTY_CHECK_IN. The companion's location request adds its subscription to the `disposables`
 * passed in by the owner, so clearing that composite also stops any pending request.
 */
package app.checkin

import app.R
import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.buttons.ButtonType
import app.checkout3.ErrorMapper
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.inject.DependencyProvider
import app.location.details.ProxyRetentionAction
import navigation.AppNavigator
import app.rx.RxUtils
import app.layout2.LocationStore
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.ui.dialog.MessageDialog
import app.util2.NamedValue
import api.CheckInApi
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.checkin.CheckInRequest
import com.dorvono.peppersdk.model.locations.Location
import android.view.View
import app.flows.ActionHandler3
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

class CheckInManager(val sdkHelper: AppRepository, val currentSession: LocationStore,
                     val loadingManager: DialogFactory, val navigationCallback: AppNavigator,
                     val storageHelper: PepperPreferences, val resourceManager: ResourceManager,
                     val configDataManager: ConfigDataManager, avatarManager: DependencyProvider<AvatarManager>,
                     locationUpdatesManager: DependencyProvider<LocationProvider>, val disposables: CompositeDisposable) {

    /**
     * Each dependency is taken from its provider on first use, so building the manager does not
     * create either one.
     */
    val avatarManager by lazy { avatarManager.get() }
    val locationUpdatesManager by lazy { locationUpdatesManager.get() }

    /**
     * Measures the straight-line distance from the last stored device fix to the venue's
     * coordinates. It is false for a null venue or when no fix is stored; for example, 79.9 m
     * passes and 80.1 m fails.
     */
    fun isWithinRange(location: Location?): Boolean {
        location ?: return false

        // distanceTo works from latitude and longitude only, so the provider label given here has
        // no effect on the result.
        val eventLocation = android.location.Location("app").apply {
            latitude = location.latitude
            longitude = location.longitude
        }

        val usersLastKnownLocation = currentSession.getLastLocation()

        //check if user is within 80m of location
        return usersLastKnownLocation != null && usersLastKnownLocation.distanceTo(eventLocation) <= CHECK_IN_MAX_RANGE_METERS
    }

    /**
     * Sets the path for each flag. With performSilently, the location lookup, venue pick and
     * performCheckIn are skipped, and EMPTY_CHECK_IN goes straight to resolveCheckIn. A re-entry
     * check-in goes through fetchLocation first.
     */
    fun checkIn(checkInType: ButtonType, isStampRewards: Boolean = false, performSilently: Boolean = false,
                isGeofenceReEntryCheckIn: Boolean = false): Single<CheckIn> {

        if (isGeofenceReEntryCheckIn) {
            // fetchLocation calls back with performSilently set to true and the re-entry flag
            // cleared, so the second call skips this branch.
            return fetchLocation(checkInType, isStampRewards, true)
        }

        // Default checks
        if (currentSession.getLastLocation() == null && !performSilently) return fetchLocation(checkInType, isStampRewards, false)
        else if (configDataManager.isCheckInEnabled && !locationUpdatesManager.hasLocationPermissions()) {
            // With check-in enabled but no location permission, the request in fetchLocation runs
            // before the check-in goes on.
            return fetchLocation(checkInType, isStampRewards, false)
        }
        // end Default checks

        if (!validateUser(isStampRewards)) {
            // This error is returned ahead of the onErrorResumeNext below, so the caller gets it
            // as an error even though it is silent.
            return Single.error(CheckInError(resourceManager.getString(R.string.not_authorised_view), true))
        }
        // On the normal path a location is requested, nearby venues for checkInType are fetched,
        // one in range is chosen and performCheckIn submits it; every branch then joins the shared
        // success steps below.
        return (if (!performSilently) {
            // The location loader is only shown for regular check-ins
            val dialog = if (!isStampRewards) loadingManager.createDialog(R.string.recieving_location_msg) else null
            // Stamp-reward check-ins make no loader dialog, so an identity transformer keeps the
            // same chain shape.
            val transformer: MaybeTransformer<android.location.Location, android.location.Location> =
                    if (dialog != null) RxUtils.withLoadingMaybe(dialog) else MaybeTransformer { upstream -> upstream }
            // An empty Maybe makes flatMapSingle fail with NoSuchElementException, as does no
            // nearby venue in range; several in range are offered in the picker (venueInRange).
            locationUpdatesManager.requestLocation(configDataManager.isCheckInEnabled)
                    .compose(transformer)
                    .flatMapSingle { userLocation -> sdkHelper.fetchNearbyLocations(userLocation, checkInType) }
                    .flatMap { locations -> venueInRange(locations, checkInType) }
                    .flatMap { venue -> performCheckIn(venue, isStampRewards) }
        } else Single.just(EMPTY_CHECK_IN))
                .flatMap { checkIn -> sdkHelper.resolveCheckIn(checkIn, checkInType) }
                .flatMap { checkIn -> sdkHelper.refreshCheckIns().toSingleDefault(checkIn) }
                .doOnSuccess { storageHelper.saveCheckIn(it) }
                .flatMap { checkIn ->
                    AnalyticsTracker.logEvent("CHECK_IN_SUCCESS")
                    // Stamp-reward check-ins log this second event on top of CHECK_IN_SUCCESS.
                    if (isStampRewards) {
                        AnalyticsTracker.logEvent("Check In Completed Success: Early Check In")
                    }
                    Single.just(checkIn)
                }
                .onErrorResumeNext(Function<Throwable, Single<CheckIn>> {
                    // A silent error from any step above, such as "Too far" from performCheckIn,
                    // ends as EMPTY_CHECK_IN; every other error reaches the subscriber.
                    if (it is CheckInError && it.isSilentError) {
                        Single.just(EMPTY_CHECK_IN)
                    } else {
                        Single.error(it)
                    }
                })
    }

    /**
     * Each call logs NO_USER_LOCATION and gives requestSingleLocationUpdate a new AtomicBoolean,
     * so the loader flag is not shared between calls. Fine location is forced only for re-entry
     * check-ins.
     */
    fun fetchLocation(checkInType: ButtonType, isStampRewards: Boolean, isGeofenceReEntryCheckIn: Boolean): Single<CheckIn> {
        AnalyticsTracker.logError("NO_USER_LOCATION")
        // The location emitted here is not used. checkIn then runs with the same isStampRewards and
        // the re-entry flag passed as performSilently.
        return Single.create<android.location.Location> { emitter ->
            requestSingleLocationUpdate(this, isGeofenceReEntryCheckIn, AtomicBoolean(false), emitter)
        }.flatMap { checkIn(checkInType, isStampRewards, isGeofenceReEntryCheckIn, false) }
    }

    /**
     * When no dialog is passed, the default argument creates a new loading dialog on each call.
     * Steps run in this order: the user check (skipped on re-entry), the stored-check-in shortcut,
     * the range check (skipped on re-entry or when check-in is disabled), then the network
     * request.
     */
    fun performCheckIn(location: Location, isStampReward: Boolean = false, isGeofenceReEntryCheckIn: Boolean = false,
                       dialog: MessageDialog? = loadingManager.createDialog(R.string.early_checking_in)): Single<CheckIn> {
        if (!isGeofenceReEntryCheckIn && !validateUser(isStampReward)) return Single.error(CheckInError("User error", true))
        val locationId = location.id
        // If the stored check-in has the same locationId, it is returned as is, with no request
        // made and no loader attached.
        storageHelper.currentCheckIn()?.let { checkin ->
            if (checkin.locationId == locationId) {
                return Single.just(checkin)
            }
        }

        // The dialog is shown here, so the error is marked silent and callers add no message of
        // their own.
        if (!isGeofenceReEntryCheckIn && configDataManager.isCheckInEnabled && !isWithinRange(location)) {
            AnalyticsTracker.logError("USER_TOO_FAR")
            val message = resourceManager.getString(R.string.out_of_range, NamedValue("location", location.title.toString()))
            val tooFarDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_UNABLE_TO_CHECKIN, null, null, message)
            showDialog(tooFarDialog)
            return Single.error(CheckInError("Too far", true))
        }

        // A missing user id throws a NullPointerException here, at call time, instead of coming
        // back as an error in the returned Single.
        val userId = storageHelper.userId!!
        val rxUtils = sdkHelper.rxUtils
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // Errors are mapped first, so the loader and retry steps see the mapped error.
        // updateCheckIn runs before the loader step, and the final doOnError logs whatever error
        // is left.
        return sdkHelper.pepperSdk.getRestService(CheckInApi::class.java)
                .createCheckIn(CheckInRequest(userId, locationId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Function<Throwable, Single<CheckIn>> { Single.error(ErrorMapper.map(it)) })
                .doOnSuccess { sdkHelper.updateCheckIn(it) }
                .compose(RxUtils.withLoading(dialog))
                .compose(ErrorMapper.completableRetryOf<CheckIn>(rxUtils))
                .doOnSuccess { ActionHandler3(locationId, 9).invoke(it) }
                .doOnError { AnalyticsTracker.logError(it.message.orEmpty()) }
    }

    /**
     * Returns false after it has itself opened the login screen or the add-photo dialog. Stamp
     * rewards skip the photo rule but still need a stored user.
     */
    fun validateUser(isStampReward: Boolean): Boolean {
        val user = storageHelper.getUser()

        if (user == null) {
            AnalyticsTracker.logError("NO_USER_LOGIN")
            navigationCallback.openLogin(null, null)
            return false
        }

        if (!user.hasProfilePhoto) {
            // With no active settings or no checkins section the rule defaults to true, so a user
            // with no photo is blocked.
            val requireProfilePhotoToCheckIn = configDataManager.activeSettings?.checkins?.requireProfilePhoto
                    ?: true

            if (requireProfilePhotoToCheckIn && !isStampReward) {

                AnalyticsTracker.logError("USER_NO_AVATAR")

                // The first button opens the gallery picker, the second asks for camera
                // permission, and the third only logs the cancel.
                val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ADD_PHOTO, null, null, null)
                dialog.buttonOneListener = View.OnClickListener {
                    avatarManager.launchGalleryPicker()
                }
                dialog.buttonTwoListener = View.OnClickListener {
                    avatarManager.requestCameraPermission()
                }
                dialog.buttonThreeListener = View.OnClickListener {
                    AnalyticsTracker.logEvent("Profile_Cancel_Add_Photo_Pressed")
                }
                AnalyticsTracker.logEvent("Profile_Prompt_Add_Photo_Showed")
                showDialog(dialog)
                return false
            }
        }

        return true
    }

    /** Checks in at [location] (the Secret DJ check-in request, after the venue is looked up). */
    fun checkIn(location: Location): Single<CheckIn> = performCheckIn(location)

    /**
     * The picker path after a device fix (the device-location step of CheckInStepMapper): the
     * venues offering [type] near the stored fix, kept to those in range, are offered in the
     * location picker. An empty list fails with a CheckInError when check-in is enabled.
     */
    fun startCheckIn(type: ButtonType): Single<*> {
        // Uses only the fix already stored and never requests a new one, so with no fix it fails
        // at once.
        val location = currentSession.getLastLocation()
            ?: return Single.error<Any>(NoSuchElementException("No device location"))
        return (CheckInStepMapper(this, type, false).invoke(location) as Single<*>)
            .map { LocationListMapper(this, 3).invoke(it)!! }
            .doOnSuccess { LocationListMapper(this, 0).invoke(it) }
            .flatMap { CheckInStepMapper(false, this, type).invoke(it) as Single<*> }
    }

    /** Shows a check-in dialog on the current activity; a dialog that can no longer be shown is skipped. */
    private fun showDialog(dialog: CustomDialogFragment) {
        try {
            dialog.show(navigationCallback.activity.supportFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * A failed check-in. [silent] is set when the user was already told (a dialog or the login
     * screen was shown) or nothing should be shown, so callers show no error of their own.
     */
    open class CheckInError(message: String?, @JvmField val silent: Boolean) : Exception(message) {
        /**
         * All three getters read `silent`, so whichever name a caller uses gives the same answer.
         */
        val isSilentError: Boolean get() = silent
        val handled: Boolean get() = silent
        val isHandled: Boolean get() = silent
    }

    companion object {
        /**
         * Compared in metres with distanceTo in isWithinRange.
         */
        const val CHECK_IN_MAX_RANGE_METERS = 80f

        // Requests the needed location permission, then emits a single location update to the emitter
        @JvmStatic
        fun requestSingleLocationUpdate(manager: CheckInManager, forceFineLocation: Boolean, loaderShown: AtomicBoolean,
                                        emitter: SingleEmitter<android.location.Location>) {
            // The permission step has three cases. If updates are wanted and no location
            // permission is held, fine permission is asked for. If updates are not wanted and
            // coarse permission is missing, fine permission is also asked for. Otherwise an
            // already-granted result with an empty list goes on. Then the settings check runs and
            // one location update goes to the emitter.
            val disposables = manager.disposables
            val locationProvider = manager.locationUpdatesManager

            // For example, with forceFineLocation false and check-in disabled this is false, so
            // only the coarse permission is checked.
            val shouldRecieveLocationUpdates = forceFineLocation || manager.configDataManager.isCheckInEnabled
            val finePermission = LocationPermission.LOCATION_FINE

            val requestPermission = if (shouldRecieveLocationUpdates && !locationProvider.hasLocationPermissions())
                locationProvider.permissionsManager.requestPermissions(finePermission, finePermission.rationaleMessage, finePermission.settingsMessage)
            else if (!shouldRecieveLocationUpdates
                    && !locationProvider.permissionsManager.hasPermissions(LocationPermission.LOCATION_COARSE)) {
                locationProvider.permissionsManager.requestPermissions(finePermission, finePermission.rationaleMessage, finePermission.settingsMessage)
            } else Single.just(PermissionGranted(emptyList()))

            val disposable = requestPermission
                    .flatMap { locationProvider.checkLocationSettings(shouldRecieveLocationUpdates) }
                    .flatMap { locationProvider.locationUpdatesSingle(shouldRecieveLocationUpdates) }
                    .doOnSubscribe { loaderShown.set(true) }
                    .doFinally { loaderShown.set(false) }
                    .subscribe({ emitter.onSuccess(it) }, { emitter.onError(it) })
            // If the shared composite is cleared first, neither callback runs and the emitter
            // never completes.
            disposables += disposable
        }
    }
}
