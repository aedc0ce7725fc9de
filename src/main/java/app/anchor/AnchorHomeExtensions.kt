package app.anchor

import app.analytics.ConfigDataManager
import app.buttons.ButtonType
import app.checkin.CheckInManager
import app.checkin.CheckInSessionController
import app.checkin.CheckInStepHandler
import app.tasks2.PepperApiClient
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.settings.TenantSettings
import io.reactivex.Single

// What the home screen (AnchorFragment, AnchorPresenter) reads of the app's check-in, settings and
// API classes under its own names.

/**
 * A home screen started its automatic check-in prompt: one more active prompt (CheckInStepHandler
 * kind 1). While at least one is active, and location and check-in are enabled, the controller may
 * check the guest in by itself.
 */
fun CheckInSessionController.onPromptStarted() {
    CheckInStepHandler(this, 1).invoke(null)
}

/** The prompt ended (the subscription was disposed): one active prompt less, never below zero. */
fun CheckInSessionController.onPromptStopped() {
    checkedInCount.value = maxOf(0, checkedInCount.value - 1)
}

/**
 * Whether the home refresh also checks the guest in at the nearest venue: the tenant's "suggest
 * check-in on the home screen" setting of the settings in effect.
 */
fun ConfigDataManager.animationEnabled(): Boolean = getActiveSettings()?.checkins?.suggestOnAnchor == true

/** The settings in effect (pending settings first, else the stored ones). */
fun ConfigDataManager.getTenantSettings(): TenantSettings? = getActiveSettings()

/** Whether the tenant lets the app ask for an in-app store review. */
val TenantSettings.inAppReviewEnabled: Boolean get() = inAppReviewPromptsEnabled

/**
 * A silent check-in: at the venue [location] when one is known, else at the venue the manager
 * finds from the device's own location. A guest (no one signed in) has nothing to check in.
 */
fun CheckInManager.checkInWithLocation(location: Location?): Single<CheckIn> =
    if (location != null) {
        performCheckIn(location, dialog = null)
    } else if (!storageHelper.isLoggedIn()) {
        Single.just(app.checkin.EMPTY_CHECK_IN)
    } else {
        checkIn(ButtonType.CHECKIN, performSilently = true)
    }

/** The REST interface [service] of the tenant's backend. */
fun <T> PepperApiClient.create(service: Class<T>): T = getRestService(service)
