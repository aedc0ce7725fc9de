@file:JvmName("ImageLoading")

package utils

import android.widget.ImageView
import app.util3.loadImageIntoView as loadWithCoil

// The app's image loading (app.util3.loadImageIntoView), under the name these callers import.

fun ImageView.loadImageIntoView(
    imageUrl: String?,
    overrideWidth: Int? = null,
    overrideHeight: Int? = null,
) = loadWithCoil(imageUrl, overrideWidth = overrideWidth, overrideHeight = overrideHeight)
