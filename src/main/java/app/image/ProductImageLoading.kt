@file:JvmName("ProductImageLoading")

package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.asDrawable
import coil3.load
import coil3.memory.MemoryCache

/**
 * Loads the image at [url] into this view and reports how it went: [onStartListener] with the
 * placeholder shown meanwhile (null when there is none), then [onSuccessListener] with the image
 * or [onErrorListener] with the failure. [memoryCacheKey] names a cached image (the one the
 * previous screen showed) to use as the placeholder.
 */
fun ImageView.loadImage(
    url: String?,
    onStartListener: (Drawable?) -> Any?,
    onSuccessListener: (Drawable) -> Any?,
    onErrorListener: (Throwable) -> Any?,
    memoryCacheKey: MemoryCache.Key? = null,
) {
    val resources = resources
    load(if (url.isNullOrBlank()) null else url) {
        if (memoryCacheKey != null) placeholderMemoryCacheKey(memoryCacheKey)
        listener(
            onStart = { request -> onStartListener(request.placeholder()?.asDrawable(resources)) },
            onError = { _, result -> onErrorListener(result.throwable) },
            onSuccess = { _, result -> onSuccessListener(result.image.asDrawable(resources)) },
        )
    }
}
