/*
 * Reads the tenant settings stored as JSON under tenant_settings, parsing them with a cached Moshi
 * adapter while the storage mutex is held; a missing key or a parse error gives null.
 */
package app.storage

import com.dorvono.peppersdk.model.settings.TenantSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class TenantSettingsReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): TenantSettings? = storage.mutex.withLock {
        val key = "tenant_settings"
        val adapter = storage.adapterCache.getOrCompute(TenantSettings::class) {
            storage.moshi.adapter<TenantSettings>()
        } as JsonAdapter<TenantSettings>
        var result: TenantSettings? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        // The last expression of the withLock block, so the mutex is released only after the value
        // is ready.
        result
    }
}
