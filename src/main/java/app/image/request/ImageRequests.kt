/*
 * Builds and enqueues Coil image requests configured from display and theme settings. buildRequest
 * sets up an optional themed loading spinner, a placeholder, an error image, cache policies and a
 * maximum bitmap size. The error image is the caller's drawable or a blend of theme colors, and
 * the size comes from the caller's width or the screen. enqueue calls buildRequest and copies the
 * result with newBuilder to attach either the caller's target or a CallbackTarget wrapping it. It
 * then hands the request to the context's image loader.
 */
package app.image.request

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager


import coil3.Image
import coil3.asImage
import coil3.imageLoader
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.maxBitmapSize
import coil3.request.transitionFactory
import coil3.size.Dimension
import coil3.size.Size
import coil3.target.Target
import coil3.transition.Transition

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

object ImageRequests {

    /**
     * The parameters act as follows: placeholder becomes the error image, errorDrawable joins the
     * loading placeholder, loadingAnimationEnabled controls caching, and keepScreenResolution
     * removes the transition.
     */
    fun buildRequest(
        uri: String,
        context: Context,
        loadingRippleEnabled: Boolean,
        loadingAnimationEnabled: Boolean,
        placeholder: Drawable?,
        errorDrawable: Drawable?,
        widthPx: Int?,
        keepScreenResolution: Boolean,
        crossfadeEnabled: Boolean,
        cacheKey: MemoryCache.Key?
    ): ImageRequest {
        // Loading spinner tinted with the theme's secondary color
        val spinner: CircularProgressDrawable? = if (loadingRippleEnabled) {
            val spinnerDrawable = CircularProgressDrawable(context)
            // applyDimension converts 4 dp to pixels using the display density, so density 2.0
            // gives an 8 px stroke.
            val strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics
            )
            spinnerDrawable.strokeWidth = strokeWidth

            // The 12 dp radius becomes 36 px at density 3.0.
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
            )
            spinnerDrawable.centerRadius = radius

            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.colorSecondary, typedValue, true)
            // With resolveRefs true, a color literal arrives directly in data. Otherwise the
            // resourceId is passed to getColor, which throws Resources.NotFoundException if it
            // names no color resource.
            val color = if (typedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                typedValue.data
            } else {
                val resolveId = typedValue.resourceId
                context.getColor(resolveId)
            }
            spinnerDrawable.setColorSchemeColors(color)

            // Started here so the spinner is already animating when it is shown as the
            // placeholder.
            spinnerDrawable.start()
            spinnerDrawable
        } else null

        // No placeholder is set when a cache key is given
        val placeholderDrawable: Drawable? = if (cacheKey != null) {
            // With a cache key, the spinner is stopped and discarded, because the memory-cached
            // image set below serves as the placeholder.
            spinner?.stop()
            null
        } else when {
            // The placeholder is the spinner alone, the error drawable alone, or both in a
            // LayerDrawable. The spinner is drawn on top because it is the later layer. The result
            // is null when neither exists.
            spinner != null && errorDrawable == null -> spinner
            spinner == null && errorDrawable != null -> errorDrawable
            spinner != null && errorDrawable != null -> {
                val drawables = arrayOf<Drawable>(errorDrawable, spinner)
                LayerDrawable(drawables)
            }
            else -> null
        }

        val builder = ImageRequest.Builder(context)

        builder.data(uri)

        if (placeholderDrawable != null) {
            val e1 = placeholderDrawable.asImage()
            builder.placeholder(e1)
        }

        if (cacheKey != null) {
            builder.placeholderMemoryCacheKey(cacheKey)
        }

        // The caller's placeholder becomes the error image. Without one, a solid color derived
        // from the theme is used instead.
        if (placeholder != null) {
            val e1 = placeholder.asImage()
            builder.error(e1)
        } else {
            val primaryTypedValue = TypedValue()
            context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, primaryTypedValue, true)
            val primary = if (primaryTypedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                primaryTypedValue.data
            } else {
                context.getColor(primaryTypedValue.resourceId)
            }

            val bgTypedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.colorBackground, bgTypedValue, true)
            val background = if (bgTypedValue.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                bgTypedValue.data
            } else {
                context.getColor(bgTypedValue.resourceId)
            }

            // Fallback is a blend of the two theme colors
            val fraction = 0.7f
            // blendARGB with fraction 0.7 takes 30% of primary and 70% of background per channel.
            // For example, primary 0xFF000000 and background 0xFFFFFFFF give 0xFFB2B2B2.
            val blended = androidx.core.graphics.ColorUtils.blendARGB(primary, background, fraction)

            val colorDrawable = ColorDrawable(blended)
            val e1 = colorDrawable.asImage()
            builder.error(e1)
        }

        // Turning off the loading animation disables both disk and memory caching for this
        // request.
        if (!loadingAnimationEnabled) {
            builder.diskCachePolicy(CachePolicy.DISABLED)
            builder.memoryCachePolicy(CachePolicy.DISABLED)
        }

        // A positive width caps the decoded bitmap to a square, so 300 gives 300x300. A null, zero
        // or negative width uses the screen width instead.
        if (widthPx != null && widthPx > 0) {
            val width = Dimension(widthPx)
            val height = Dimension(widthPx)
            val size = Size(width, height)
            builder.maxBitmapSize(size)
        } else {
            // Without an explicit width the request is sized to the screen width
            val widthPx: Int = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                context.getSystemService(WindowManager::class.java)!!
                    .currentWindowMetrics.bounds.width()
            } else {
                val rect = DisplayMetrics()
                val wm = context.getSystemService(WindowManager::class.java)!!
                wm.defaultDisplay.getMetrics(rect)
                Rect(0, 0, rect.widthPixels, rect.heightPixels).width()
            }
            // In this branch only the width comes from the screen, and the height uses Dimension.Undefined.
            val width = Dimension(widthPx)
            val height = Dimension.Undefined
            val size = Size(width, height)
            builder.maxBitmapSize(size)
        }

        builder.crossfade(crossfadeEnabled)

        // This transitionFactory call overrides the one crossfade set, so it must stay after
        // crossfade for NONE to take effect.
        if (keepScreenResolution) {
            builder.transitionFactory(Transition.Factory.NONE)
        }

        return builder.build()
    }

    /**
     * With the defaults, a call shows a spinner, allows caching, sizes to the screen and
     * crossfades. withPlaceholders is passed on as keepScreenResolution, so it turns the
     * transition off.
     */
    fun enqueue(
        context: Context,
        target: Target,
        url: String,
        loadingRippleEnabled: Boolean = true,
        loadingAnimationEnabled: Boolean = true,
        placeholder: Drawable? = null,
        errorDrawable: Drawable? = null,
        onStart: ((Image?) -> Unit)? = null,
        onSuccess: ((Image) -> Unit)? = null,
        onError: ((Image?) -> Unit)? = null,
        targetWidthPx: Int? = null,
        withPlaceholders: Boolean = false,
        crossfadeEnabled: Boolean = true,
        cacheKey: MemoryCache.Key? = null
    ): Disposable {
        val request = buildRequest(
            uri = url,
            context = context,
            loadingRippleEnabled = loadingRippleEnabled,
            loadingAnimationEnabled = loadingAnimationEnabled,
            placeholder = placeholder,
            errorDrawable = errorDrawable,
            widthPx = targetWidthPx,
            keepScreenResolution = withPlaceholders,
            crossfadeEnabled = crossfadeEnabled,
            cacheKey = cacheKey
        )

        // Callbacks are wrapped around the target only when any of them is given
        return if (onStart != null || onSuccess != null || onError != null) {
            // Both branches copy the request with newBuilder to attach the target. The returned
            // Disposable can cancel the load.
            val imageLoader = context.imageLoader
            val builder = request.newBuilder()
            // CallbackTarget takes onError before onSuccess, unlike this method's parameter order.
            builder.target(CallbackTarget(target, onStart, onError, onSuccess))
            imageLoader.enqueue(builder.build())
        } else {
            val imageLoader = context.imageLoader
            val builder = request.newBuilder()
            builder.target(target)
            imageLoader.enqueue(builder.build())
        }
    }
}
