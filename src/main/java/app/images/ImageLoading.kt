@file:JvmName("ImageLoading")

package app.images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util3.loadImageIntoView as loadWithCoil
import coil3.load
import coil3.request.crossfade

// The app's image loading (app.util3.loadImageIntoView), under the name these callers import.

fun ImageView.loadImageIntoView(
    imageUrl: String?,
    isCircular: Boolean = false,
    isVisible: Boolean = false,
    placeholderImage: Drawable? = null,
    errorImage: Drawable? = null,
) = loadWithCoil(imageUrl, isCircular, isVisible, placeholderImage, errorImage)

/** Loads [imageUrl] into this view; [crossFade] fades the image in over the placeholder. */
fun ImageView.loadImage(imageUrl: String?, crossFade: Boolean = true) {
    load(if (imageUrl.isNullOrBlank()) null else imageUrl) {
        crossfade(crossFade)
    }
}
