package common

import com.dorvono.peppersdk.model.settings.TenantSettings
import io.reactivex.disposables.Disposable

/**
 * Tenant settings fetched for one location (ConfigDataManager.fetchTenantSettings) that shadow
 * the stored ones while [disposable] is alive; disposing it drops them again.
 */
class PendingSettings(
    val tenantId: String,
    val settings: TenantSettings,
    val disposable: Disposable
)
