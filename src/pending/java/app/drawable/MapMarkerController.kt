package app.drawable

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import app.graphics.ViewBindings
import app.image.request.ImageRequests
import app.locations2.FilterOptions
import app.settings.MarkerIconTarget
import com.google.android.gms.maps.model.RuntimeRemoteException

/**
 * equals and hashCode use only marker, so two controllers on one marker are equal.
 */
class MapMarkerController(private val marker: com.google.android.gms.maps.model.Marker) {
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
        val placeholder = BitmapDrawable(context.resources, ViewBindings.getBitmap(context, drawableRes))
        // The new request starts before the old one is disposed. The placeholder shows while url
        // loads, and drawableRes is used on error.
        val request = ImageRequests.loadImage(
            context = context,
            callback = callback,
            url = url,
            placeholder = placeholder,
            error = drawableRes
        )

        if (imageRequest != null && !imageRequest!!.isDisposed) {
            imageRequest?.dispose()
        }
        imageRequest = request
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
