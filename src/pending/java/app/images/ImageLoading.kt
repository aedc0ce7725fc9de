@file:JvmName("ImageLoading")

package app.images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util3.loadImageIntoView as loadWithCoil

// The app's image loading (app.util3.loadImageIntoView), under the name these callers import.

fun ImageView.loadImageIntoView(
    imageUrl: String?,
    isCircular: Boolean = false,
    isVisible: Boolean = false,
    placeholderImage: Drawable? = null,
    errorImage: Drawable? = null,
) = loadWithCoil(imageUrl, isCircular, isVisible, placeholderImage, errorImage)
