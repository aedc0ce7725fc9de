package managers

import app.analytics.ConfigDataManager
import app.modules.ModuleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Keeps the tenant's settings and the home's promoted content (the modules of the active home
 * layout) fresh while the app runs. One per app (AppComponent.tenantSettingsHolderProvider); its
 * scope outlives the screens that start refreshes on it, so a refresh started by a screen that is
 * then closed still lands.
 */
class TenantSettingsHolder(
    val configDataManager: ConfigDataManager,
    val moduleRepository: ModuleRepository
) {
    /** Main-thread scope; a failed refresh does not cancel the others. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Fetches the tenant's common settings again; ConfigDataManager stores them. */
    suspend fun refreshTenantSettings() {
        try {
            configDataManager.loadTenantSettings().await()
        } catch (e: Exception) {
            Timber.e(e, "Refreshing tenant settings failed")
        }
    }

    /**
     * Fetches the active home layout again (ModuleRepository caches it and posts the change), which
     * carries the modules the home promotes.
     */
    suspend fun refreshPromotedProducts() {
        try {
            moduleRepository.fetch().await()
        } catch (e: Exception) {
            Timber.e(e, "Refreshing the promoted home content failed")
        }
    }

    /** Starts a refresh of the promoted content without waiting for it. */
    fun retrievePromotedProducts() {
        scope.launch { refreshPromotedProducts() }
    }
}
