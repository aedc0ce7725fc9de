package app.compat

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.cache2.ColorGrid
import app.util.LruSparseCache
import java.util.WeakHashMap
import kotlin.math.max

/**
 * probeBitmap and probeCanvas are shared by every call, so computeGrid calls with a non-null paint
 * must not run at the same time.
 */
object PixelGridSampler {
    val probeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val probeCanvas = Canvas(probeBitmap)
    val gridCache = LruSparseCache<GridLayoutMatrix>(1)
    /**
     * Keyed weakly by bitmap, so an entry goes once the bitmap is no longer strongly held. Each
     * bitmap keeps one entry, so sampling another region replaces it.
     */
    val resultCache = WeakHashMap<Bitmap, CachedGridEntry>(512)

    /**
     * Defaults to the whole bitmap, starting at 0,0.
     */
    fun getCachedGridDefaults(bitmap: Bitmap, width: Int = bitmap.width, height: Int = bitmap.height, paint: Paint? = null, smooth: Boolean, scaled: Boolean = false): ColorGrid {
        return getCachedGrid(bitmap, 0, 0, width, height, scaled, paint, smooth)
    }

    fun getCachedGrid(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int, scaled: Boolean, paint: Paint?, smooth: Boolean): ColorGrid {
        // A recycled bitmap has no readable pixels.
        if (bitmap.isRecycled) return ColorGrid.empty

        val cached = resultCache[bitmap]

        // Hash of every paint property that can change the drawn colours
        val paintHash = if (paint != null) {
            var hash = paint.color
            hash = hash * 31 + (paint.xfermode?.hashCode() ?: 0)
            hash = hash * 31 + (paint.colorFilter?.hashCode() ?: 0)
            hash = hash * 31 + (paint.maskFilter?.hashCode() ?: 0)
            hash = hash * 31 + (paint.pathEffect?.hashCode() ?: 0)
            hash = hash * 31 + (paint.shader?.hashCode() ?: 0)
            // Paint.blendMode exists only from API 29.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                hash = hash * 31 + (paint.blendMode?.hashCode() ?: 0)
            }
            hash
        } else 0

        // Every input must match. generationId changes whenever the bitmap's pixels change, so an
        // edited bitmap is sampled again.
        if (cached != null && cached.left == left && cached.top == top && cached.right == right && cached.bottom == bottom && cached.scaled == scaled && cached.smooth == smooth && cached.generationId == bitmap.generationId && cached.paintHash == paintHash) {
            return cached.grid
        }

        // Hardware bitmaps cannot be read pixel by pixel, so sample a software copy
        val computed = if (bitmap.config == Bitmap.Config.HARDWARE) {
            val softwareCopy = try {
                bitmap.copy(Bitmap.Config.ARGB_8888, false)
            } catch (e: OutOfMemoryError) {
                null
            } ?: run {
                // No grid can be built for these inputs, so the entry for earlier inputs is
                // dropped.
                if (cached != null) resultCache.remove(bitmap)
                return ColorGrid.empty
            }
            // The software copy is sampled, but the cache entry stays keyed by the original
            // bitmap.
            computeGrid(softwareCopy, left, top, right, bottom, scaled, paint, smooth)
        } else {
            computeGrid(bitmap, left, top, right, bottom, scaled, paint, smooth)
        }

        resultCache[bitmap] = CachedGridEntry(left, top, right, bottom, scaled, paintHash, smooth, bitmap.generationId, computed)
        return computed
    }

    @Synchronized
    fun computeGrid(b: Bitmap, left: Int, top: Int, right: Int, bottom: Int, scaled: Boolean, paint: Paint?, smooth: Boolean): ColorGrid {
        val width = right - left
        val height = bottom - top

        val sampleStride: Int
        val startX: Int
        val startY: Int

        if (scaled) {
            // The stride is the longer side / 7, at least 1. Example: a 140x70 region gives stride
            // 20 and startX = left + 140/20/2 = left + 3.
            val sampleSpan = max(max(width, height) / 7, 1)
            sampleStride = sampleSpan
            startX = left + width / sampleStride / 2
            startY = top + height / sampleStride / 2
        } else {
            sampleStride = 1
            startX = left
            startY = top
        }

        // With smooth, each side longer than 1 pixel gets 2 cells, giving at most a 2x2 grid.
        val gridHeight = if (smooth && height > 1) 2 else 1
        val gridWidth = if (smooth && width > 1) 2 else 1

        // Packs the two sizes into one key. This stays unique while gridWidth is below 1000; here
        // it is only 1 or 2.
        val cacheKey = gridWidth + gridHeight * 1000
        val cachedRegions = gridCache.entries
        var t = cachedRegions.get(cacheKey)
        if (t == null) {
            t = GridLayoutMatrix(gridWidth, gridHeight)
            cachedRegions.put(cacheKey, t)
        } else {
            // The cells hold running sums, so a reused matrix must be zeroed first.
            for (i in t.cells.indices) {
                val c = t.cells[i]
                // Cell fields are accumulators: left = alpha sum, right = red, top = green, bottom
                // = blue, gravity = sample count.
                c.left = 0; c.right = 0; c.top = 0; c.bottom = 0; c.gravity = 0
            }
        }

        val colors = t.cells
        val pixelGridWidth = t.columns
        val pixelGridHeight = t.rows

        var totalSamples = 0
        var validSamples = 0

        for (y in startY until bottom step sampleStride) {
            for (x in startX until right step sampleStride) {
                val pixelColor = b.getPixel(x, y)
                val alpha = Color.alpha(pixelColor)
                totalSamples++

                if (alpha >= 16) {
                    val r = Color.red(pixelColor)
                    val g = Color.green(pixelColor)
                    val blue = Color.blue(pixelColor)

                    // The cell index is scaled against the region size. Because y < bottom, gridY
                    // stays below rows. Example: 2 rows, top 0, bottom 100, y 60 gives 1.2, so
                    // row 1.
                    val gridY = (pixelGridHeight * (y - top) / height.toFloat()).toInt()
                    val gridX = (pixelGridWidth * (x - left) / width.toFloat()).toInt()
                    val c = colors[gridY * pixelGridWidth + gridX]
                    c.left += alpha
                    c.right += r
                    c.top += g
                    c.bottom += blue
                    c.gravity++

                    validSamples++
                }
            }
        }

        // If every sample was nearly transparent, the result is ColorGrid.empty.
        if (validSamples > 0) {
            // The more samples were skipped as transparent, the lower the resulting alpha
            val transparentRatio = 1.0f - (validSamples.toFloat() / totalSamples)
            // Example: 3 of 4 samples valid gives transparentRatio 0.25 and alphaMultiplier
            // 0.9375.
            val alphaMultiplier = 1.0f - (transparentRatio * transparentRatio)

            val resultColors = IntArray(pixelGridWidth * pixelGridHeight)
            for (i in resultColors.indices) {
                val c = colors[i]
                val count = c.gravity
                val avgColor = if (count == 0) 0 else Color.argb(c.left / count, c.right / count, c.top / count, c.bottom / count)
                val rgb = avgColor and 0xFFFFFF
                // Example: average alpha 200 with multiplier 0.9375 gives 200 * 0.9375 = 187.
                val finalAlpha = (avgColor.ushr(24) * alphaMultiplier).toInt()
                resultColors[i] = rgb or (finalAlpha shl 24)
            }

            if (paint != null) {
                val blendMode = if (android.os.Build.VERSION.SDK_INT < 29) null else paint.blendMode
                // Below API 29, or for a null or SRC-family blend mode, the averaged colours are
                // returned unprobed, as long as no filter, mask, path effect or shader is set.
                val needsBlend = android.os.Build.VERSION.SDK_INT < 29 || blendMode == null || blendMode === BlendMode.SRC || blendMode === BlendMode.SRC_IN || blendMode === BlendMode.SRC_OUT || blendMode === BlendMode.SRC_OVER
                val hasEffects = paint.colorFilter != null || paint.maskFilter != null || paint.pathEffect != null || paint.shader != null

                if (needsBlend && !hasEffects) {
                    return ColorGrid(pixelGridWidth, pixelGridHeight, resultColors)
                }

                // Draw each colour through the paint onto a 1x1 bitmap to get the effective colour
                for (i in resultColors.indices) {
                    // The probe is cleared first so the previous colour does not blend into this
                    // draw.
                    probeBitmap.setPixel(0, 0, Color.TRANSPARENT)
                    val originalColor = paint.color
                    paint.color = resultColors[i]
                    probeCanvas.drawPaint(paint)
                    // The caller's paint colour is restored after each probe.
                    paint.color = originalColor
                    resultColors[i] = probeBitmap.getPixel(0, 0)
                }
            }

            return ColorGrid(pixelGridWidth, pixelGridHeight, resultColors)
        }

        return ColorGrid.empty
    }
}
