@file:JvmName("ImageLoading")

package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.load
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.placeholder

/**
 * Loads the image at [url] into this view (nothing for a blank url): [crossfade] fades it in,
 * [placeholder] shows until it arrives, [size] asks for a square of that many pixels (the view's
 * own size when null) and [listener] hears how the request went.
 */
fun ImageView.loadImage(
    url: String?,
    crossfade: Boolean = true,
    placeholder: Drawable? = null,
    size: Int? = null,
    listener: ImageRequest.Listener? = null,
) {
    load(if (url.isNullOrBlank()) null else url) {
        crossfade(crossfade)
        if (placeholder != null) placeholder(placeholder)
        if (size != null) size(size)
        if (listener != null) listener(listener)
    }
}
