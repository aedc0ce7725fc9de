@file:JvmName("ImageLoading")

package app.util3

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import coil3.asDrawable
import coil3.load
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.transformations
import coil3.transform.CircleCropTransformation
import coil3.transform.Transformation

/**
 * Loads [imageUrl] into this view with Coil. A null or blank URL shows [fallbackImage] (or
 * clears the view). [isCircular] crops the image to a circle; [isVisible] makes the view visible
 * as the request starts, so its placeholder shows. [onImageLoaded] gets the drawable once it is
 * set. [overrideWidth]/[overrideHeight] load at that pixel size instead of the view's size (one
 * alone gives a square).
 */
fun ImageView.loadImageIntoView(
    imageUrl: String?,
    isCircular: Boolean = false,
    isVisible: Boolean = false,
    placeholderImage: Drawable? = null,
    errorImage: Drawable? = null,
    fallbackImage: Drawable? = null,
    transformations: List<Transformation>? = null,
    onImageLoaded: ((Drawable) -> Any?)? = null,
    overrideWidth: Int? = null,
    overrideHeight: Int? = null,
) {
    if (isVisible) {
        visibility = View.VISIBLE
    }
    val data: String? = if (imageUrl.isNullOrBlank()) null else imageUrl
    load(data) {
        placeholderImage?.let { placeholder(it) }
        errorImage?.let { error(it) }
        fallbackImage?.let { fallback(it) }
        val allTransformations = ArrayList<Transformation>()
        if (isCircular) allTransformations.add(CircleCropTransformation())
        transformations?.let { allTransformations.addAll(it) }
        if (allTransformations.isNotEmpty()) transformations(allTransformations)
        val width = overrideWidth ?: overrideHeight
        val height = overrideHeight ?: overrideWidth
        if (width != null && height != null) size(width, height)
        if (onImageLoaded != null) {
            listener(onSuccess = { _, result -> onImageLoaded(result.image.asDrawable(resources)) })
        }
    }
}

/**
 * The $default form of [loadImageIntoView] that compiled callers use: each set bit of
 * [defaultsMask] (bit 0 for imageUrl, bit 1 for isCircular, ...) means "use that parameter's
 * default" and the value passed for it is ignored.
 */
@Suppress("UNCHECKED_CAST")
internal fun loadImageIntoViewWithDefaults(
    view: ImageView, imageUrl: String?, isCircular: Boolean, isVisible: Boolean,
    placeholderImage: Drawable?, errorImage: Drawable?, fallbackImage: Drawable?,
    transformations: List<Transformation>?, onImageLoaded: Any?, overrideWidth: Int?, overrideHeight: Int?,
    defaultsMask: Int,
) {
    fun given(bit: Int) = defaultsMask and (1 shl bit) == 0
    view.loadImageIntoView(
        imageUrl = if (given(0)) imageUrl else null,
        isCircular = given(1) && isCircular,
        isVisible = given(2) && isVisible,
        placeholderImage = if (given(3)) placeholderImage else null,
        errorImage = if (given(4)) errorImage else null,
        fallbackImage = if (given(5)) fallbackImage else null,
        transformations = if (given(6)) transformations else null,
        onImageLoaded = if (given(7)) onImageLoaded as ((Drawable) -> Any?)? else null,
        overrideWidth = if (given(8)) overrideWidth else null,
        overrideHeight = if (given(9)) overrideHeight else null,
    )
}

/** Java-style holder of the image-loading entry points. */
object ImageViewExtensions {
    @JvmStatic
    fun loadImageIntoView(
        view: ImageView, imageUrl: String?, isCircular: Boolean, isVisible: Boolean,
        placeholderImage: Drawable?, errorImage: Drawable?, fallbackImage: Drawable?,
        transformations: List<Transformation>?, onImageLoaded: Any?, overrideWidth: Int?, overrideHeight: Int?,
        defaultsMask: Int,
    ) = loadImageIntoViewWithDefaults(
        view, imageUrl, isCircular, isVisible, placeholderImage, errorImage, fallbackImage,
        transformations, onImageLoaded, overrideWidth, overrideHeight, defaultsMask
    )
}
