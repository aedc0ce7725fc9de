/*
 * Loads the stored check-in as a CheckIn under the storage mutex that the other readers and
 * UserSaver also take, so reads and saves do not interleave.
 */
package app.storage

import com.dorvono.peppersdk.model.checkin.CheckIn
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class CheckInReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): CheckIn? = storage.mutex.withLock {
        val key = "currentCheckin"
        val adapter = storage.adapterCache.getOrCompute(CheckIn::class) {
            storage.moshi.adapter<CheckIn>()
        } as JsonAdapter<CheckIn>
        var result: CheckIn? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                // Parse failures are swallowed, so corrupt JSON reads as null, the same as a
                // missing key.
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
