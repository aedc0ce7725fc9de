@file:JvmName("LoadResults")

package app.results

import android.graphics.Bitmap
import coil3.Image
import coil3.asImage

// Results handed to an ImageTarget.Listener when the venue list draws an icon itself.

/** The icon drawn from [bitmap]. */
fun loadResultOf(bitmap: Bitmap): Image? = bitmap.asImage()

/** Nothing to show: the listener hides the icon. */
fun emptyLoadResult(): Image? = null
