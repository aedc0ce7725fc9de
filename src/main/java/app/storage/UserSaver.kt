/*
 * Serialises a User to JSON and writes it under pepper_user_object, the key UserReader reads. The
 * storage mutex is held across adapter lookup, serialisation and the preference edit, so a read
 * through the same mutex cannot run between them.
 */
package app.storage

import android.util.ArrayMap
import com.dorvono.peppersdk.model.users.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.typeOf

class UserSaver(
    private val storage: PepperPreferences,
    private val user: User
) {
    suspend fun save() {
        storage.mutex.withLock {
            val key = "pepper_user_object"
            val cache = storage.adapterCache
            val type = typeOf<User>()
            // Reuse the cached adapter for this type, or create and cache one
            val adapter = synchronized(cache) {
                // The cache object itself is also locked, alongside the mutex, so the containsKey
                // check and the insert happen as one step.
                if ((cache.map as ArrayMap<Any, Any>).containsKey(type)) {
                    (cache.map as ArrayMap<Any, Any>)[type]!!
                } else {
                    val created = storage.moshi.adapter<User>(typeOf<User>())
                    (cache.map as ArrayMap<Any, Any>)[type] = created
                    created
                }
            }
            val jsonString = (adapter as JsonAdapter<User>).toJson(user)
            // PreferenceStringWriter is passed as the edit action; with kind 0 it calls putString
            // with this key and the JSON.
            storage.editPreferences(
                storage.sharedPreferences,
                false,
                PreferenceStringWriter(key, jsonString, 0)
            )
        }
    }
}
