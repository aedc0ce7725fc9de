package app.actions

import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.buttons.ButtonType
import app.checkin.CheckInManager
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.view.ModuleItemProperties
import io.reactivex.Single

// The check-in, session and tenant-settings members the home actions (OrderCoordinator and the
// item actions) call, under the names they call them by.

/** Checks in at [location] (CheckInManager.checkIn). */
fun CheckInManager.checkInForLocation(location: Location): Single<*> = checkIn(location)

/** Checks in at the nearest venue in range offering [type] (CheckInManager.checkIn): the check-in the callers' handlers take. */
fun CheckInManager.checkInForType(type: ButtonType): Single<*> = checkIn(type)

val CheckInManager.dialogFactory: DialogFactory get() = loadingManager

val CheckInManager.appRepository: AppRepository get() = sdkHelper

fun PepperPreferences.isSignedIn(): Boolean = isLoggedIn()

fun PepperPreferences.currentOttOrder(): OrderV4? = getCurrentOttOrder()

fun PepperPreferences.currentPreOrder(): OrderV4? = getCurrentPreOrder()

/** Order to table (the table-order items) is on for the tenant. */
fun ConfigDataManager.isTableOrderEnabled(): Boolean = isOttEnabled

fun ConfigDataManager.isPreOrderEnabled(): Boolean = isPreorderEnabled

/** The tenant has several venues, so an order starts with choosing one. */
fun ConfigDataManager.isLocationSearchEnabled(): Boolean = isMultiLocationsEnabled

/** An order to table must be placed near the venue, so the venue is found from the device location. */
fun ConfigDataManager.isLocationSearchRequired(): Boolean = isOttLocationValidationEnabled

/** A deep-link item's link is its URL property. */
val ModuleItemProperties.deepLink: String? get() = url

/** Posts [event] to the app's bus (the home actions' refresh requests, such as AwardsTabEvent). */
fun org.greenrobot.eventbus.EventBus.publish(event: Any) = post(event)

/** The check-out request's error handling: failures are shown, and retried when the user asks. */
val AppRepository.loadingTransformer: app.checkout3.CompletableErrorTransformer get() = rxUtils.completableErrorHandler()

/**
 * The venues offering [buttonTypes] (the order buttons' venue lookup): AppRepository.searchLocations
 * with the same arguments.
 */
fun AppRepository.fetchCheckIns(
    query: String?,
    tagFilters: List<com.dorvono.peppersdk.model.locations.LocationsTagGroup>?,
    favouritesOnly: Boolean,
    buttonTypes: List<ButtonType>?,
    location: android.location.Location?,
    startKey: String?,
    pageSize: Int,
    dialog: app.ui.dialog.MessageDialog?,
) = searchLocations(query, tagFilters, favouritesOnly, buttonTypes, location, startKey, pageSize, dialog)

/** The name the item's taps are logged under. */
val com.dorvono.peppersdk.model.view.ModuleItem.analyticsName: String? get() = analyticsParameterName

/** The ordering journeys an item offers (its selectable scenarios). */
val ModuleItemProperties.combinedTags: List<ordering.OrderOption>? get() = orderingScenarios

fun ConfigDataManager.isOrderToTableEnabled(): Boolean = isOttEnabled

fun ConfigDataManager.isPreorderEnabled(): Boolean = isPreorderEnabled

/** The pick-up slot of a pre-order. */
val OrderV4.timeSlot: com.dorvono.peppersdk.model.order.OrderTimeSlot? get() = orderTimeSlot

/** Check-ins limited to the venue's range need the fine location, as the check-in flow asks for it. */
fun ConfigDataManager.isFineLocationEnabled(): Boolean = isCheckInEnabled

/** Pay-at-table orders are looked up only near the device when the tenant validates their location. */
fun ConfigDataManager.isLocationFilterEnabled(): Boolean = isPatLocationValidationEnabled

/** The venue [locationId] the order buttons go on with, fetched in full (AppRepository.fetchLocation). */
fun AppRepository.fetchOrderByLocation(locationId: String, dialog: app.ui.dialog.MessageDialog?): Single<Location> =
    fetchLocation(locationId, dialog)
