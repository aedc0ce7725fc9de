package app.delegates

import android.util.ArrayMap

/**
 * A cache of values by key, each computed once on first request. The app's use of
 * [ObjectDelegate]'s cache role (its (1, false) constructor).
 */
class KeyedCache {
    private val values = ArrayMap<Any?, Any?>()

    /**
     * The value cached for [key], computing it with [orPut] on first request. orPut runs while the
     * lock is held, so for a given key it runs at most once unless it throws.
     */
    @Synchronized
    fun getOrCompute(key: Any?, orPut: () -> Any?): Any? {
        if (values.containsKey(key)) {
            return values[key]
        }
        val value = orPut()
        values[key] = value
        return value
    }
}
