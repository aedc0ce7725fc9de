/*
 * Reads the order saved under the current_tab key as an OrderV4, holding the shared storage mutex
 * for the whole lookup and parse.
 */
package app.storage

import com.dorvono.peppersdk.model.order.OrderV4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class CurrentOrderReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): OrderV4? = storage.mutex.withLock {
        val key = "current_tab"
        // Keyed by OrderV4::class, the same key OttOrderReader and PreOrderReader use, so all
        // three share one cached adapter entry.
        val adapter = storage.adapterCache.getOrCompute(OrderV4::class) {
            storage.moshi.adapter<OrderV4>()
        } as JsonAdapter<OrderV4>
        var result: OrderV4? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
