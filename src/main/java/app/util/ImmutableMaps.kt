@file:JvmName("ImmutableMaps")

package app.util

import java.util.Collections

/**
 * A read-only copy of the map: later changes to this map do not show in the copy, and the copy
 * cannot be changed through a cast to MutableMap. An empty map gives the shared empty map.
 */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> =
    if (isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(this))
