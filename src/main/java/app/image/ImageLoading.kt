/*
 * Exposes the app's image loading (app.util3.loadImageIntoView) in two forms: as an ImageView
 * extension that keeps its defaults, and through ImageUtils as a static helper that Java callers
 * can use.
 */
@file:JvmName("ImageLoading")

package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util3.loadImageIntoView as loadWithCoil

// The app's image loading (app.util3.loadImageIntoView), under the names these callers import.

fun ImageView.loadImageIntoView(
    imageUrl: String?,
    isCircular: Boolean = false,
    placeholderImage: Drawable? = null,
    errorImage: Drawable? = null,
) = loadWithCoil(imageUrl, isCircular = isCircular, placeholderImage = placeholderImage, errorImage = errorImage)

object ImageUtils {
    // Passes only the url, so the loader's own defaults apply.
    @JvmStatic
    fun loadImage(view: ImageView, imageUrl: String?) = view.loadWithCoil(imageUrl)
}
