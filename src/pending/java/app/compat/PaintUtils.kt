/*
 * Reads what a Paint would actually put on screen. resolvePaintColor returns the plain color when
 * no shader, color filter or mask filter is set, and otherwise draws one pixel into a shared 1x1
 * bitmap and reads it back. shadowTone sorts a shadow layer into light or dark by luminance, and
 * describePaint formats the attributes for logs. The scratch bitmap and canvas are object-wide
 * state that each resolvePaintColor call overwrites.
 */
package app.compat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import display.ScreenDensity
import lookup.ClassLookup

/**
 * Helpers that read the drawing attributes of a [Paint].
 */
object PaintUtils {

    /** Resolves the effective fill color of [paint], accounting for shader / colorFilter / maskFilter. */
    fun resolvePaintColor(paint: Paint): Int {
        // Paints with a RuntimeShader report transparent without drawing; if runtimeShaderClass
        // was not found, the ?. call yields null, which is not true, so the check is skipped.
        if (runtimeShaderClass?.isInstance(paint.shader) == true) return Color.TRANSPARENT

        if (paint.shader == null && paint.colorFilter == null && paint.maskFilter == null) {
            return paint.color
        }

        // Path effect, cap and stroke style could change what part of the pixel the rect covers,
        // so they are forced to a plain fill and restored before returning.
        val savedPathEffect = paint.pathEffect
        val savedStrokeCap = paint.strokeCap
        val savedStyle = paint.style
        paint.pathEffect = null
        paint.strokeCap = Paint.Cap.BUTT
        paint.style = Paint.Style.FILL

        val pixel = scratchBitmap
        // Clearing first keeps the previous call's pixel from blending into this result.
        pixel.setPixel(0, 0, Color.TRANSPARENT)
        scratchCanvas.drawRect(0f, 0f, 1f, 1f, paint)

        paint.pathEffect = savedPathEffect
        paint.strokeCap = savedStrokeCap
        paint.style = savedStyle

        return pixel.getPixel(0, 0)
    }

    /** Returns [LIGHT] or [DARK] for a visible shadow layer of [paint], otherwise [NONE]. */
    fun shadowTone(paint: Paint): Int {
        // The shadow layer getters exist only from API 29, so older devices always get NONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val shadowColor = paint.shadowLayerColor
            // Shadows with a radius under shadowRadiusThreshold, a transparent color or alpha
            // below 25 of 255 count as absent.
            if (!(paint.shadowLayerRadius < shadowRadiusThreshold) &&
                shadowColor != Color.TRANSPARENT &&
                Color.alpha(shadowColor) >= 25
            ) {
                // Integer luma weights summing to 1000; pure red gives 299*255/1000 = 76, below
                // 128, so DARK.
                val lum = (299 * Color.red(shadowColor) + 587 * Color.green(shadowColor) + 114 * Color.blue(shadowColor)) / 1000
                return if (lum >= 128) LIGHT else DARK
            }
        }
        return NONE
    }

    /** Builds a concise one-line description of a [Paint] for debug logging. */
    fun describePaint(paint: Paint): String {
        // Paint.getBlendMode needs API 29, so older builds log null.
        val blendMode: Any? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) paint.blendMode else null
        return "Paint(" +
                "color: ${"#%08X".format(paint.color)}, " +
                "blendMode: $blendMode, " +
                "colorFilter: ${paint.colorFilter?.javaClass?.simpleName}, " +
                "maskFilter: ${paint.maskFilter?.javaClass?.simpleName}, " +
                "pathEffect: ${paint.pathEffect?.javaClass?.simpleName}, " +
                "shader: ${paint.shader?.javaClass?.simpleName}, " +
                "style: ${paint.style}, " +
                "strokeWidth: ${paint.strokeWidth}, " +
                "textSize: ${paint.textSize}, " +
                "textScaleX: ${paint.textScaleX}" +
                ")"
    }

    /**
     * Private, so callers outside this object see only the raw values 0, 1 and 2.
     */
    private const val NONE = 0
    private const val LIGHT = 1
    private const val DARK = 2

    val scratchBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val scratchCanvas = Canvas(scratchBitmap)

    val runtimeShaderClass = ClassLookup.findClass("android.graphics.RuntimeShader")

    /**
     * Computed once when the object initializes, so later density changes are not picked up.
     */
    val shadowRadiusThreshold = 5f * ScreenDensity.density
}
