/*
 * Cached entry pairing an ImageSource with its extras map; two values are equal, and hash alike,
 * only when both the image and the extras are equal.
 */
package app.cache

import app.util.toImmutableMap
import imageloader.ImageSource

class CacheValue(val image: ImageSource, extras: Map<*, *>) {

    val extras: Map<*, *> = extras.toImmutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheValue && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int = image.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
