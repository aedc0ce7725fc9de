package app.checkin

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.location.AuthError
import app.payment.ParcelableItem
import app.storage.AppRepository
import app.storage.PepperPreferences
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * Every dependency is held as a dagger.Lazy and cast on each get(), so a mismatched binding fails with
 * a ClassCastException at the point of use.
 */
class SessionRestarter(
    private val avatarManager: dagger.Lazy<*>,
    private val storageHelper: dagger.Lazy<*>,
    private val context: Context,
    private val notificationsManager: dagger.Lazy<*>,
    private val sdkHelper: dagger.Lazy<*>,
    private val deviceIdManager: dagger.Lazy<*>,
    private val loadingManager: dagger.Lazy<*>,
    @JvmField val configDataManager: dagger.Lazy<*>,
    private val credentialsApiManager: dagger.Lazy<*>,
) {
    /** The repository (an AppRepository) and the dialog factory under the names SignOutFlow reads them by. */
    @JvmField val appRepository: dagger.Lazy<*> = sdkHelper
    @JvmField val dialogFactory: dagger.Lazy<*> = loadingManager

    /** The device id source the account screen's sign-out reads the id from before logging out. */
    @Suppress("UNCHECKED_CAST")
    val deviceIdProvider: dagger.Lazy<DeviceIdProvider>
        get() = deviceIdManager as dagger.Lazy<DeviceIdProvider>

    /**
     * Signs the guest out on this device (after the account was deleted): the local session is
     * cleared and the app starts again, as at the end of the account screen's sign-out.
     */
    fun logout() = restart(null)

    /**
     * Does nothing unless the stored preferences say a user is logged in. Otherwise it clears
     * local session state and relaunches the app's entry activity.
     */
    fun restart(reason: ParcelableItem?) {
        if ((storageHelper.get() as PepperPreferences).isLoggedIn()) {
            val authManager = credentialsApiManager.get() as AuthManager
            // Launched on the credential client's lifecycle scope, so the clearing steps below run
            // without waiting for it.
            authManager.credentialClient.lifecycleScope.launch { LogoutJob(authManager) }
            (sdkHelper.get() as AppRepository).pepperSdk.core.authToken.value = null
            (notificationsManager.get() as NotificationHelper).compatNotifier.manager.cancelAll()
            (avatarManager.get() as AvatarManager).clearAvatarCache()
            (storageHelper.get() as PepperPreferences).setLoggedIn(false)
            // The reason may be null, in which case the extra is stored as null.
            val bundle = bundleOf("restart_reason" to reason)
            // Can be null. Local state has already been cleared by then, so a missing launch
            // intent leaves the app logged out but not relaunched.
            val launchIntent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            if (launchIntent != null) {
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                launchIntent.addFlags(335544320)
                launchIntent.putExtras(bundle)
                context.startActivity(launchIntent)
            }
            return
        }
    }

    /**
     * EventBus delivers AuthError here only while this instance is registered.
     */
    @Subscribe
    fun onAuthError(authError: AuthError) {
        // An error with no message restarts with a null reason.
        restart(authError.message?.let { RestartReason(it) })
    }
}
