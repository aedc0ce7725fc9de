/*
 * Serialises tenant settings to JSON and writes them under "tenant_settings". It holds the store's
 * mutex while doing so, so the write never overlaps other locked writes.
 */
package app.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import com.dorvono.peppersdk.model.settings.TenantSettings
import kotlin.reflect.typeOf
import kotlinx.coroutines.sync.withLock

class TenantSettingsSaver(private val store: PepperPreferences, private val settings: TenantSettings) {
  suspend fun save() {
    store.mutex.withLock {
      val type = typeOf<TenantSettings>()
      // The shared cache is checked and filled under its own lock, so a second save finds the
      // adapter already created and reuses it.
      val adapter = synchronized(store.adapterCache) {
        if (store.adapterCache.map.containsKey(type)) {
          store.adapterCache.map[type]!!
        } else {
          val created = store.moshi.adapter<TenantSettings>()
          store.adapterCache.map[type] = created
          created
        }
      }
      val json = (adapter as JsonAdapter<TenantSettings>).toJson(settings)
      store.editPreferences(
        store.sharedPreferences, commit = false, PreferenceStringWriter(
          key = "tenant_settings", json = json, 6
        )
      )
    }
  }
}
