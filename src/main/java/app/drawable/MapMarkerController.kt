package app.drawable

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import coil3.request.error
import coil3.request.placeholder
import app.locations2.FilterOptions
import app.settings.MarkerIconTarget
import app.views.ImageTarget
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * equals and hashCode use only marker, so two controllers on one marker are equal.
 */
class MapMarkerController(private val marker: com.google.android.gms.maps.model.Marker) : ImageTarget {
    private var imageRequest: coil3.request.Disposable? = null

    private val callback = MarkerIconTarget(marker)

    fun removeMarker() {
        // The pending request is disposed only while c() is false. The field is cleared either
        // way.
        if (imageRequest != null && !imageRequest!!.isDisposed) {
            imageRequest?.dispose()
        }
        imageRequest = null
        marker.remove()
    }

    fun showMarker(drawableRes: Int, context: Context, url: String) {
        val placeholder = BitmapDrawable(context.resources, AppCompatResources.getDrawable(context, drawableRes)!!.toBitmap())
        // The new request starts before the old one is disposed. The placeholder shows while url
        // loads, and drawableRes is used on error.
        val request = SingletonImageLoader.get(context).enqueue(
            ImageRequest.Builder(context).data(url).placeholder(placeholder).error(drawableRes).target(callback).build()
        )

        if (imageRequest != null && !imageRequest!!.isDisposed) {
            imageRequest?.dispose()
        }
        imageRequest = request
    }

    /** The marker this controller drives; its tag holds the FilterOptions its icon was loaded for. */
    fun get(): com.google.android.gms.maps.model.Marker = marker

    /** A loaded or locally drawn icon becomes the marker's icon; null leaves the icon as it is. */
    override val listener = ImageTarget.Listener { image -> if (image != null) callback.onSuccess(image) }

    /**
     * Loads url at size pixels square into the marker's icon. As in showMarker, the new request
     * starts before the pending one is disposed.
     */
    override fun load(size: Int, context: Context, url: String) {
        val request = ImageRequest.Builder(context).data(url).size(size).target(callback).build()
        val disposable = SingletonImageLoader.get(context).enqueue(request)
        if (imageRequest != null && !imageRequest!!.isDisposed) {
            imageRequest?.dispose()
        }
        imageRequest = disposable
    }

    fun setMarkerListener(listener: FilterOptions) {
        marker.tag = listener
    }

    override fun equals(other: Any?): Boolean {
        // Returns false for null or any other type, so the cast below cannot fail.
        other is MapMarkerController || return false

        val that = other as MapMarkerController?

        return marker == that!!.marker
    }

    override fun hashCode(): Int {
        return marker.hashCode()
    }
}
