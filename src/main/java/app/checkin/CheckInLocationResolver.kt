/*
 * Keeps the Secret DJ SDK told which venue the user is at. Each CheckInEvent from the EventBus
 * goes to resolveVenueForCheckIn, which compares the check-in's location id with pendingLocation
 * and lastCheckInLocation. It then clears the venue, does nothing, republishes the last venue, or
 * subscribes to locationSubject to look the location up. publishVenueInfo reads those two fields
 * and the stored user and check-in. It builds venue info, credentials and palette-based UI
 * settings and hands them to the communicator's aggregated credentials callback. Subscriptions
 * live in the injected disposables, with the lookup held in a DisposableSlot.
 */
package app.checkin

import app.analytics.ResourceManager
import app.storage.AppRepository
import app.data.StorageHelper
import app.location.CheckInEvent
import com.elnono.tenants.tenantname.R
import org.greenrobot.eventbus.EventBus
import app.layout2.LocationStore
import app.ui.theme.ViewColorizer
import app.disposal.DisposableSlot
import com.elnono.secretdj.SecretDJCommunicator
import com.elnono.secretdj.api.SecretDjCredentials
import com.elnono.secretdj.api.UiSettings
import com.elnono.secretdj.api.VenueInfo
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.users.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Resolves the venue of the current check-in and passes it, together with the
 * user's credentials and UI settings, to the Secret DJ SDK.
 */
class CheckInLocationResolver(
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    @JvmField val disposables: CompositeDisposable,
    @JvmField val sdkHelper: AppRepository,
    val resourceManager: ResourceManager,
    val storageHelper: StorageHelper,
    val uiDecorator: ViewColorizer,
    val checkInManager: CheckInManager,
    val bus: EventBus,
    val currentSession: LocationStore
) {

    /**
     * The venue currently published. When null, publishVenueInfo falls back to
     * lastCheckInLocation.
     */
    var pendingLocation: Location? = null
    /**
     * A check-in naming this location's id reuses it without a new lookup.
     */
    var lastCheckInLocation: Location? = null
    val resolving = AtomicBoolean(false)
    /**
     * Starts as false. The lookup chain only proceeds once a distinct value passing
     * VenueFunctions(0) arrives here.
     */
    @JvmField val locationSubject = BehaviorSubject.createDefault(false)
    /**
     * Added to the injected composite, so disposing that composite also disposes this one.
     */
    val resolverDisposables = CompositeDisposable().also { disposables += it }
    private var checkInLocationResolverDisposable: Disposable? by DisposableSlot(disposables)
    val callback = CredentialRequestCallback(0, this)
    val listener = CredentialSaveCallback(0, this)
    val observer = CheckInRequestListener(0, this)

    // The pieces above under the names the lifecycle hooks (LifecycleDispatcher kind 4) read.
    val credentialsRequestCallback: CredentialRequestCallback get() = callback
    val saveCredentialCallback: CredentialSaveCallback get() = listener
    val checkInRequestCallback: CheckInRequestListener get() = observer
    val checkInDisposables: CompositeDisposable get() = resolverDisposables
    val eventBus: EventBus get() = bus

    /**
     * Example: a null checkIn with pending id 5 clears the pending venue and republishes, now from
     * lastCheckInLocation. A checkIn with locationId 5 and pending id 5 does nothing.
     */
    fun resolveVenueForCheckIn(checkIn: CheckIn?) {
        val checkedInLocation = pendingLocation
        val lastLocation = lastCheckInLocation

        when {
            checkIn == null && checkedInLocation != null -> {
                pendingLocation = null
                publishVenueInfo()
            }
            // Also matches when both sides are null, so a missing check-in with nothing pending is
            // ignored.
            checkIn?.locationId == checkedInLocation?.id -> Unit
            // The check-in names the last resolved location. It is republished only if it isn't
            // already the pending one; the comparison uses equals.
            lastLocation?.id == checkIn?.locationId ->
                if (pendingLocation != lastLocation) {
                    pendingLocation = lastLocation
                    publishVenueInfo()
                }
            else -> {
                // Waits for locationSubject to change to an accepted value, then maps it through
                // CheckInFunctions to a Single for this check-in. take(1) with singleOrError ends
                // after the first result and errors if the source completes empty.
                val location = locationSubject
                    .distinctUntilChanged()
                    .filter(VenueFunctions(0))
                    .switchMapSingle(CheckInFunctions(this, 0, checkIn))
                    .take(1L)
                    .singleOrError()

                // ResolverFunctions(this, 0) receives the looked-up result. The subscription is
                // stored in the slot rather than left unowned.
                val disposable = location.subscribe(ResolverFunctions(this, 0))
                checkInLocationResolverDisposable = disposable
            }
        }
    }

    /**
     * venueInfo is null when neither location field is set. With no current user, nothing at all
     * is sent to the SDK.
     */
    fun publishVenueInfo() {
        val location = pendingLocation ?: lastCheckInLocation

        val venueInfo = location?.let {
            val latitude = it.latitude
            val longitude = it.longitude

            // Null when the location has no extended map or no secretDjId key.
            val secretDjId = it.extended?.get("secretDjId")
            val checkIn = storageHelper.currentCheckIn()
            // True only when the stored current check-in points at this same location id.
            val isCheckedIn = checkIn?.locationId == it.id

            VenueInfo(
                secretDjId,
                it.name,
                isCheckedIn,
                latitude,
                longitude
            )
        }

        val user: User? = storageHelper.currentUser()
        if (user != null) {
            // toHttpUrl throws IllegalArgumentException if baseUrl isn't a valid http or https
            // URL. The string resource is resolved against it, so a relative path is joined to the
            // base's path while an absolute URL replaces it.
            val credentials = SecretDjCredentials(
                sdkHelper.pepperSdk.baseUrl.toHttpUrl().resolve(resourceManager.getString(R.string.secretdj_url)).toString(),
                resourceManager.getString(2131952898),
                user.firstName,
                user.lastName,
                user.extended?.secretDJScreenname,
                user.extended?.secretDJPassword
            )

            // Background image looked up by name among the mipmap resources
            val backgroundResId = resourceManager.context.run {
                // getIdentifier returns 0 when no mipmap of that name exists, and 0 is then passed
                // on as the background.
                resources.getIdentifier(
                    "alert_background",
                    "mipmap",
                    packageName
                )
            }

            // palette() is called again for every field, so all values come from whatever palette
            // it returns at publish time.
            val uiSettings = UiSettings(
                backgroundResId,
                uiDecorator.palette().primaryColor,
                uiDecorator.palette().secondaryColor,
                uiDecorator.palette().accentColor,
                uiDecorator.palette().primaryTextColor,
                uiDecorator.palette().secondaryTextColor,
                uiDecorator.palette().backgroundColor,
                uiDecorator.palette().surfaceColor,
                uiDecorator.palette().buttonColor,
                uiDecorator.palette().buttonTextColor,
                uiDecorator.palette().linkColor,
                uiDecorator.palette().errorColor,
                uiDecorator.palette().dividerColor,
                uiDecorator.palette().iconColor,
                uiDecorator.palette().isDarkTheme,
                uiDecorator.cornerRadius
            )

            SecretDJCommunicator.getInstance()
                .aggregatedCredentialsResponseCallback
                .onResponse(credentials, venueInfo, uiSettings)
        }
    }

    /**
     * EventBus calls this for every posted CheckInEvent once this object has been registered with
     * it.
     */
    @Suppress("unused")
    @org.greenrobot.eventbus.Subscribe
    fun onCheckInChangedEvent(event: CheckInEvent) {
        resolveVenueForCheckIn(event.checkIn)
    }
}
