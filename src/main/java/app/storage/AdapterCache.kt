package app.storage

import android.util.ArrayMap

/**
 * The JSON adapters PepperPreferences and its readers and savers have built, one per key. Setters
 * and savers key by KType, readers by KClass, so a type can hold two entries; both are adapters
 * for the same type. Lookups and inserts lock on the cache itself.
 */
class AdapterCache {
    val map: ArrayMap<Any, Any> = ArrayMap()

    fun <K : Any> getOrCompute(key: K, create: (K) -> Any): Any = synchronized(this) {
        map[key] ?: create(key).also { map[key] = it }
    }
}
