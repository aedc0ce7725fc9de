/*
 * Keeps string values per key in a concurrent map and calls each registered listener after a
 * change. A null put is handled as a remove. toJson writes StringValue entries as strings and
 * NullValue entries as JSON null, and skips any other TypeValue.
 */
package app.cache2

import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed values whose listeners are told of every put and remove.
 */
class ValueCache {

    val values = ConcurrentHashMap<String, TypeValue>()
    val listeners = Collections.synchronizedList(mutableListOf<CacheListener>())

    fun put(key: String, value: String?) {
        if (value == null) {
            remove(key)
            return
        }
        val newValue = StringValue(value)
        values[key] = newValue
        listeners.forEach { it.onPut(key, newValue) }
    }

    fun remove(key: String) {
        val previousValue = values.remove(key)
        // Listeners hear of a remove only when a value was present, so removing an absent key, or
        // putting null for one, notifies nobody.
        if (previousValue != null) {
            listeners.forEach { it.onRemove(key, previousValue) }
        }
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val json = JSONObject()
        values.forEach {
            val valueContainer = it.value
            when (it.value) {
                is NullValue -> json.put(it.key, JSONObject.NULL)
                is StringValue -> json.put(it.key, (valueContainer as StringValue).value)
            }
        }
        return json
    }
}
