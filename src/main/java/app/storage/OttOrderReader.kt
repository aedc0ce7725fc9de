/*
 * Reads the OrderV4 stored under current_ott_oc2, taking the shared storage mutex so the read
 * cannot overlap another reader or a save.
 */
package app.storage

import com.dorvono.peppersdk.model.order.OrderV4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class OttOrderReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): OrderV4? = storage.mutex.withLock {
        val key = "current_ott_oc2"
        val adapter = storage.adapterCache.getOrCompute(OrderV4::class) {
            storage.moshi.adapter<OrderV4>()
        } as JsonAdapter<OrderV4>
        var result: OrderV4? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                // Any exception from fromJson leaves result null; a stored JSON null literal also
                // yields null.
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
