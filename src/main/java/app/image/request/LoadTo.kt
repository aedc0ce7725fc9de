package app.image.request

import android.content.Context
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.target.Target

/**
 * Loads [url] at [size] pixels square into [target] (a chip's icon, a marker's icon) through the
 * app's image loader and returns the request, so the caller can dispose it when a newer one starts.
 */
fun loadTo(context: Context, target: Target, url: String, size: Int): Disposable {
    val request = ImageRequest.Builder(context).data(url).size(size).target(target).build()
    return SingletonImageLoader.get(context).enqueue(request)
}
