@file:JvmName("ImageLoading")

package images

import android.widget.ImageView
import app.util3.loadImageIntoView as loadWithCoil

// The app's image loading (app.util3.loadImageIntoView), under the name these callers import.

fun ImageView.loadImageIntoView(imageUrl: String?) = loadWithCoil(imageUrl)
