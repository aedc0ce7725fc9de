/*
 * Reads the pre-order saved under current_pre_order_oc2 as an OrderV4, holding the storage mutex
 * for the lookup and the parse.
 */
package app.storage

import com.dorvono.peppersdk.model.order.OrderV4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class PreOrderReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): OrderV4? = storage.mutex.withLock {
        val key = "current_pre_order_oc2"
        val adapter = storage.adapterCache.getOrCompute(OrderV4::class) {
            storage.moshi.adapter<OrderV4>()
        } as JsonAdapter<OrderV4>
        var result: OrderV4? = null
        // getString with a null default returns null for a missing key, which skips parsing and
        // returns null.
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
