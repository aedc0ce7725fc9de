package app.checkin

import android.location.Location
import app.buttons.ButtonType
import api.UsersApi
import app.analytics.DialogFactory
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.ui.dialog.MessageDialog
import com.dorvono.peppersdk.model.common.PagedItemsListResponse
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.checkin.CheckIn
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The check-in steps (CheckInStepMapper, LocationListMapper, LocationPickerSubscribe) drive the
 * one CheckInManager under this name.
 */
typealias CheckInController = CheckInManager

/** The device-location source of check-in, resolved on first use. */
val CheckInManager.locationHelper: Lazy<LocationProvider>
    get() = lazyOf(locationUpdatesManager)

/** One location fix; [forceCheck] asks for a fresh fine fix rather than a stored one. */
fun LocationProvider.requestLocation(forceCheck: Boolean): Maybe<Location> =
    fetchLocation(forceCheck).map { it as Location }

/**
 * Whether the last known fix is precise enough to tell venues apart: it must report an accuracy
 * within the check-in range (80 m). With no fix, or no accuracy, it is not.
 */
fun LocationProvider.hasAccurateLocation(): Boolean {
    val last = currentSession.getLastLocation() ?: return false
    return last.hasAccuracy() && last.accuracy <= CheckInManager.CHECK_IN_MAX_RANGE_METERS
}

/**
 * Check-in without a device position: the venues offering [type] are fetched without
 * coordinates (at most [pageSize], 3 as in the nearby query) and the user picks one in the
 * picker dialog (CheckInStepMapper step 1), as after a nearby lookup.
 * The trailing mask keeps the call shape of the default-argument bridge; a set bit 1 means
 * [pageSize] was left out.
 */
fun CheckInManager.Companion.startManualCheckIn(
    manager: CheckInManager,
    type: ButtonType,
    mask: Int = 0,
    pageSize: Int = 3,
): Single<*> {
    val limit = if (mask and 2 != 0) 3 else pageSize
    val dialog = manager.loadingManager.createDialog(app.R.string.recieving_location_msg)
    return manager.sdkHelper.searchLocations(null, null, false, listOf(type), null, null, limit, dialog)
        .map { response -> response.items.orEmpty() }
        .flatMap { locations -> CheckInStepMapper(false, manager, type).invoke(locations) as Single<*> }
}

/** The check-in steps under the names the home actions (OrderCoordinator) call them by. */
typealias CheckInRepository = CheckInManager

/** Checks in at the given venue (the venue's own check-in button). */
fun CheckInManager.checkInForLocation(location: com.dorvono.peppersdk.model.locations.Location): Single<CheckIn> =
    performCheckIn(location)

/** Checks in at the nearest venue offering [type] (the check-in button of a home module). */
fun CheckInManager.checkInForType(type: ButtonType): Single<CheckIn> = checkIn(type)

val CheckInManager.dialogFactory: DialogFactory
    get() = loadingManager

val CheckInManager.appRepository: AppRepository
    get() = sdkHelper

/**
 * The venues offering [type] around [location], nearest first as the server sorts them; at most 3,
 * as the check-in range only ever holds a few.
 */
fun AppRepository.fetchNearbyLocations(location: Location, type: ButtonType): Single<List<com.dorvono.peppersdk.model.locations.Location>> =
    searchLocations(null, null, false, listOf(type), location, null, 3, null).map { it.items }

/**
 * The check-in the flow ends with: a check-in just made is kept; the empty one of a silent
 * check-in becomes the user's stored current check-in, when there is one.
 */
fun AppRepository.resolveCheckIn(checkIn: CheckIn, type: ButtonType): Single<CheckIn> =
    if (checkIn !== EMPTY_CHECK_IN) Single.just(checkIn)
    else Single.just(storageHelper.currentCheckIn() ?: EMPTY_CHECK_IN)

/**
 * Reloads the user's check-ins from the server and stores the first as the current one (none
 * clears it); without a logged-in user there is nothing to reload.
 */
fun AppRepository.refreshCheckIns(): Completable {
    val userId = storageHelper.userId ?: return Completable.complete()
    return pepperSdk.getRestService(UsersApi::class.java).getUserCheckins(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { updateCheckIn(it.checkIns.firstOrNull()) }
        .ignoreElement()
}

/** Keeps [checkIn] as the current check-in; the empty check-in of a silent flow is not kept. */
fun PepperPreferences.saveCheckIn(checkIn: CheckIn) {
    if (checkIn !== EMPTY_CHECK_IN) setCurrentCheckIn(checkIn)
}

/** The location-settings check, run only when continuous updates are [required]. */
fun LocationProvider.checkLocationSettings(required: Boolean): Single<*> =
    if (required) checkLocationSettings() else Single.just(false)

/**
 * One device fix ([fine] asks for a fresh precise one). No fix (location not allowed, or none to
 * be had) ends the check-in as a handled CheckInError: the location prompt has told the user.
 */
fun LocationProvider.locationUpdatesSingle(fine: Boolean): Single<Location> =
    requestLocation(fine).switchIfEmpty(Single.error(CheckInManager.CheckInError("No device location", true)))

// The repository's venue calls under the names the check-in steps use.

/** One venue by id ([AppRepository.fetchLocation]). */
fun AppRepository.getLocation(id: String, dialog: MessageDialog?): Single<com.dorvono.peppersdk.model.locations.Location> =
    fetchLocation(id, dialog)

/** A page of venues ([AppRepository.searchLocations], same arguments). */
fun AppRepository.getLocations(
    query: String?,
    tagFilters: List<LocationsTagGroup>?,
    favouritesOnly: Boolean,
    buttonTypes: List<ButtonType>?,
    location: Location?,
    startKey: String?,
    pageSize: Int,
    dialog: MessageDialog?,
): Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> =
    searchLocations(query, tagFilters, favouritesOnly, buttonTypes, location, startKey, pageSize, dialog)

/**
 * The venues offering one of [checkInRanges] around [location], searched by [filter]; no [limit]
 * asks for the server's default page. [forceRefresh] is kept for the call shape: every search is
 * sent to the server.
 */
fun AppRepository.getNearbyLocations(
    filter: String?,
    forceRefresh: Boolean,
    checkInRanges: List<ButtonType>?,
    location: Location,
    limit: Int?,
): Single<PagedItemsListResponse<com.dorvono.peppersdk.model.locations.Location>> =
    searchLocations(filter, null, false, checkInRanges, location, null, limit ?: 0, null)

/** The repository's API client and error steps, under the names the sign-up steps read them by. */
val AppRepository.apiFactory: app.tasks2.PepperApiClient
    get() = pepperSdk

val AppRepository.transformers: app.checkout3.ErrorMapper
    get() = rxUtils
