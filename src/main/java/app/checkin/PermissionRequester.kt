package app.checkin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.analytics.ResourceManager
import org.greenrobot.eventbus.EventBus
import app.location.PermissionsResultEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Handles the requesting of Android Permissions and is responsible for identifying combinations of
 * permissions and sets of permissions, asking users to accept them and handling responses.
 */
class PermissionRequester(
    val activity: AppCompatActivity,
    val eventBus: EventBus,
    private val resourceManager: ResourceManager
) {

    /**
     * Stores one flag per permission name, set once that permission has been asked for. The OS
     * reports no rationale both before the first request and after a permanent refusal, so this
     * flag tells those two cases apart.
     */
    private val preferences = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE)
    val callbackFired = AtomicBoolean(false)
    /**
     * Each entry pairs the permission set sent to the OS with the emitter waiting for its result.
     * Entries are matched by set equality when the result event arrives.
     */
    private val pendingRequests = mutableListOf<Pair<Set<String>, SingleEmitter<Map<String, Boolean>>>>()

    init {
        activity.lifecycle.addObserver(LifecycleEventDispatcher(3, this))
    }

    /**
     * Requests the [permissionType] provided. Permissions that are already granted are not requested
     * again; if all of them are granted, a granted result is emitted right away.
     * A rationale dialog is shown first when the OS asks for one, and a settings dialog when the
     * permissions were asked for before and the OS no longer prompts for them.
     *
     * Permission types are generaly the way we know permissions should be grouped. For instance ACCESS_FINE_LOCATION
     * and ACCESS_COARSE_LOCATION are grouped (usually by the end user) as 'Location Permission'.
     *
     */
    public fun requestPermissions(
        permissionType: PermissionType,
        rationale: Pair<Int, Int>?,
        settings: Pair<Int, Int>
    ) : Single<PermissionGranted> {

        // A null rationale means the rationale dialog is never shown. The flow then falls through
        // to the settings check or the plain request.
        val rationaleStrings = rationale?.let { Pair(resourceManager.getString(it.first), resourceManager.getString(it.second)) }
        val settingsStrings = Pair(resourceManager.getString(settings.first), resourceManager.getString(settings.second))

        // Empty for NOTIFICATIONS below SDK 33, which makes the early return below emit a granted
        // result straight away.
        val requestedPermissions = permissionsFor(permissionType)
        // Request code handed to the OS permission prompt
        val requestCode = when(permissionType) {
            // One code per type. Results are matched by permission set, not by this code.
            PermissionType.LOCATION_FINE -> 303
            PermissionType.LOCATION_COARSE -> 305
            PermissionType.CAMERA -> 301
            PermissionType.STORAGE -> 302
            PermissionType.NOTIFICATIONS -> 304
        }

        // Don't ask for permissions that are already granted
        val permissionsToRequest = requestedPermissions.filter { !allGranted(it) }

        // If all permissions are already granted, emit a successful result
        if(permissionsToRequest.isEmpty()) return Single.just(PermissionGranted(requestedPermissions) )

        // Was this permission refused before
        val rationaleReturn = permissionsToRequest.filter { permission ->
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
        val shouldShowRationale = rationaleReturn.isNotEmpty()
        val anyPermissionToRequest = permissionsToRequest.isNotEmpty()
        // True when some permission was asked for before and the OS no longer offers a rationale.
        // In that state the OS does not prompt again, so the settings dialog is shown instead.
        val permissionPreviouslyRequested = (anyPermissionToRequest) &&
            permissionsToRequest.any {
                preferences.getBoolean(it, false) && !allGranted(it) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            it
                        )
            }

        // If a rationale should be displayed, show it
        return preferences.edit().apply {
            // Permissions that get a rationale are flagged as asked before the dialog opens. They
            // stay flagged even if the request below never runs.
            rationaleReturn.forEach { putBoolean(it, true) }
        }.apply()
            .let {
                // The rationale dialog takes precedence over the settings dialog.
                when {
                    shouldShowRationale && rationaleStrings != null ->
                        Completable.create(PermissionDialog(this@PermissionRequester, rationaleStrings, 1))
                    permissionPreviouslyRequested -> {
                        if (permissionType == PermissionType.LOCATION_COARSE || permissionType == PermissionType.LOCATION_FINE) {
                            AnalyticsTracker.trackEvent("Location_App_Settings_Tapped")
                        }
                        Completable.create(PermissionDialog(this@PermissionRequester, settingsStrings, 0))
                    }
                    else -> Completable.complete()
                }
            }
            // Ask for permissions
            .andThen(
                Single.create<Map<String, Boolean>> { emitter ->
                    val entry = Pair(requestedPermissions, emitter)
                    pendingRequests.removeAll { it.first == requestedPermissions }
                    pendingRequests.add(entry)
                    emitter.setCancellable { pendingRequests.remove(entry) }
                    // Asks for the full requested set, not only the missing permissions. The
                    // result's keys then equal the pending entry's set, which is what the event
                    // handler matches on.
                    ActivityCompat.requestPermissions(
                        activity, requestedPermissions.toTypedArray(),
                        requestCode
                    )
                }
            )
            .map { results ->
                PermissionGranted(results.filterValues { it }.keys)
            }
            // Remember that these permissions have been asked for
            .doOnSuccess {
                // Flags are stored on every result, whether the permissions were granted or
                // denied.
                preferences.edit().apply {
                    requestedPermissions.forEach { putBoolean(it, true) }
                }.apply()
            }
            .doOnSuccess { result ->
                AnalyticsTracker.trackEvent(BusinessAnalyticsEvent.PERMISSIONS_UPDATED,
                    EventParam.getPermissionType(permissionType),
                    EventParam.getPermissionAccepted(result))
            }
    }

    /**
     * Whether or not the given permissionType has previously been granted.
     */
    public fun hasPermissions(permissionType: PermissionType) : Boolean {
        // An empty permission set counts as granted.
        return allGranted(*permissionsFor(permissionType).toTypedArray())
    }

    /** Set while a rationale or settings dialog is open, so only one is shown at a time. */
    val dialogShowing: AtomicBoolean get() = callbackFired

    fun hasPermission(permissionType: PermissionType): Boolean = hasPermissions(permissionType)

    /** [requestPermissions] under the name the marketing opt-out step calls it by. */
    fun requestPermission(permissionType: PermissionType, rationale: Pair<Int, Int>?, settings: Pair<Int, Int>): Single<PermissionGranted> =
        requestPermissions(permissionType, rationale, settings)
    fun isGranted(permissionType: PermissionType): Boolean = hasPermissions(permissionType)

    /** [hasPermissions] under the name the automatic check-in's permission steps call. */
    fun check(permissionType: PermissionType): Boolean = hasPermissions(permissionType)

    /**
     * Whether allPermissions specified have been granted
     */
    public fun allGranted(vararg allPermissions: String) : Boolean =
        !allPermissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }

    /**
     * Completes the oldest pending request whose permission set equals the set in the result.
     */
    @Subscribe
    public fun onRequestPermissionResultEvent(event: PermissionsResultEvent) {
        val results = mutableMapOf<String, Boolean>()
        // Relies on grantResults having the same order as permissions and at least the same
        // length.
        event.permissions.forEachIndexed { index, permission ->
            results[permission] = event.grantResults[index] == PackageManager.PERMISSION_GRANTED
        }

        val permissionSet = results.keys
        val index = pendingRequests.indexOfFirst {
            it.first.size == permissionSet.size &&
                    it.first.containsAll(permissionSet) &&
                    permissionSet.containsAll(it.first)
        }

        if(index != -1) {
            // The entry is removed before the emitter completes, so each emitter receives a result
            // once.
            pendingRequests.removeAt(index).second.onSuccess(results)
        }
    }

    /** The user closed a permission dialog without going on, or another one was already open. */
    class PermissionRequestCanceledException : Exception("Permission request canceled")

    companion object {
        /**
         * Maps the [PermissionType] to a set of Android permissions that are required for
         * this feature. The set depends on the SDK version of the device: from SDK 33 media access
         * uses READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE, and notifications need
         * POST_NOTIFICATIONS.
         */
        fun permissionsFor(permissionType: PermissionType): Set<String> = when (permissionType) {
            // LOCATION_FINE counts as granted only when both fine and coarse are granted.
            PermissionType.LOCATION_FINE -> setOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            PermissionType.LOCATION_COARSE -> setOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            PermissionType.CAMERA -> setOf(Manifest.permission.CAMERA)
            PermissionType.STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                setOf(Manifest.permission.READ_MEDIA_IMAGES)
            else
                setOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Below SDK 33 no permission is requested for notifications.
            PermissionType.NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                setOf(Manifest.permission.POST_NOTIFICATIONS)
            else
                setOf()
        }
    }
}
