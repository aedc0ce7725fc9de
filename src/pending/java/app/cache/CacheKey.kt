/*
 * Cache key whose equality and hash cover both the key string and the extras map as returned by
 * toImmutableMap, so keys with equal contents match.
 */
package app.cache

import app.util.toImmutableMap

class CacheKey(val key: String, extras: Map<*, *>) {

    val extras: Map<*, *> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
