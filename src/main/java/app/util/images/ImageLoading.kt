@file:JvmName("ImageLoading")

package app.util.images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util3.loadImageIntoView as loadWithCoil

// The app's image loading (app.util3.loadImageIntoView), under the name these callers import.

fun ImageView.loadImageIntoView(
    imageUrl: String?,
    isCircular: Boolean = false,
    placeholder: Drawable? = null,
    error: Drawable? = null,
) = loadWithCoil(imageUrl, isCircular = isCircular, placeholderImage = placeholder, errorImage = error)
