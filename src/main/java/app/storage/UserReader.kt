/*
 * Reads the user saved by UserSaver under pepper_user_object, parsing the JSON into a User while
 * holding the storage mutex.
 */
package app.storage

import com.dorvono.peppersdk.model.users.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class UserReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): User? = storage.mutex.withLock {
        val key = "pepper_user_object"
        // Cached under User::class, whereas UserSaver caches its adapter under typeOf<User>(), so
        // the two keys are distinct cache entries.
        val adapter = storage.adapterCache.getOrCompute(User::class) {
            storage.moshi.adapter<User>()
        } as JsonAdapter<User>
        var result: User? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
