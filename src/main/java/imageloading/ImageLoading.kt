@file:JvmName("ImageLoadingCalls")

package imageloading

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.images.loadImageIntoView

/**
 * Loads [imageUrl] into [view] with the app's image loading: [isCircular] crops it round,
 * [placeholder] shows while it loads and [error] when it fails.
 */
fun loadImage(
    view: ImageView,
    imageUrl: String?,
    isCircular: Boolean,
    isVisible: Boolean,
    placeholder: Drawable?,
    error: Drawable?,
) = view.loadImageIntoView(imageUrl, isCircular, isVisible, placeholder, error)
