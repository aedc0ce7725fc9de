/*
 * Adapts a ShaderBrush and an alpha value to BrushStyleProvider, and always returns
 * Color.Unspecified as the cache key.
 */
package ui.brush

import graphics.Brush
import graphics.Color
import graphics.ShaderBrush

class BrushStyle(
    private val brush: ShaderBrush,
    private val alpha: Float
) : BrushStyleProvider {
    override fun getAlpha(): Float {
        return alpha
    }

    override fun getCacheKey(): Long {
        return Color.Unspecified
    }

    override fun getShader(): Brush {
        return brush
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brush != other.brush) return false

        // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with alpha.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=${alpha})"
    }
}
