/*
 * Describes a particle shape drawn from a Drawable, with flags for tinting and alpha. Equality and
 * hashing use the drawable and both flags.
 */
package shape

import android.graphics.drawable.Drawable

class DrawableShape(val drawable: Drawable, val tint: Boolean, val applyAlpha: Boolean) : ParticleShape {
    /**
     * Height over width of the intrinsic size, where -1 means the drawable has none. Both missing
     * gives 1, one missing gives 0, and 24 high by 48 wide gives 0.5. The value is computed once,
     * at construction.
     */
    val aspectRatio: Float = when {
        drawable.intrinsicHeight == -1 && drawable.intrinsicWidth == -1 -> 1f
        drawable.intrinsicHeight == -1 || drawable.intrinsicWidth == -1 -> 0f
        else -> drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableShape) return false

        if (this.drawable != other.drawable) return false
        if (this.tint != other.tint) return false
        if (this.applyAlpha != other.applyAlpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + (if (tint) 1 else 0)
        result = 31 * result + (if (applyAlpha) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DrawableShape(" +
                "drawable=$drawable, " +
                "tint=$tint, " +
                "applyAlpha=$applyAlpha)"
    }
}
