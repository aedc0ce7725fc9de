/*
 * Reads the saved payment card as a Card from shared preferences under the storage mutex,
 * returning null when nothing is stored under the key.
 */
package app.storage

import com.dorvono.peppersdk.model.cards.Card
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.adapter
import kotlinx.coroutines.sync.withLock

class PaymentMethodReader(
    private val storage: PepperPreferences
) {
    suspend fun read(): Card? = storage.mutex.withLock {
        val key = "pepper_payment_method_object"
        // The adapter is requested from the shared cache keyed by Card::class; the lambda builds
        // one from storage.moshi.
        val adapter = storage.adapterCache.getOrCompute(Card::class) {
            storage.moshi.adapter<Card>()
        } as JsonAdapter<Card>
        var result: Card? = null
        val jsonString = storage.sharedPreferences.getString(key, null)
        if (jsonString != null) {
            try {
                result = adapter.fromJson(jsonString)
            } catch (e: Exception) {}
        }
        result
    }
}
