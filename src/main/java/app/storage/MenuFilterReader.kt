/*
 * Reads the saved list of menu filters from shared preferences while holding the storage mutex,
 * returning null if the key is absent or its JSON fails to parse.
 */
package app.storage

import com.elnono.base.data.model.PersistableMenuFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.typeOf

class MenuFilterReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): List<PersistableMenuFilter>? = storage.mutex.withLock {
        val key = "selected_menu_filters_oc2_MAPPED"
        // A generic list is keyed by the full KType from typeOf, since a class key alone would not
        // carry the element type.
        val adapter = storage.adapterCache.getOrCompute(typeOf<List<PersistableMenuFilter>>()) {
            storage.moshi.adapter<List<PersistableMenuFilter>>()
        } as JsonAdapter<List<PersistableMenuFilter>>
        var result: List<PersistableMenuFilter>? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
