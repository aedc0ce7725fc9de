package app.settings

import coil3.BitmapImage
import coil3.Image
import coil3.target.Target
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

/**
 * Image target for a map marker: the loaded image (or the error image, when loading fails) becomes
 * the marker's icon. Only bitmap images are used; the placeholder shown while loading is left to
 * the request. The app's use of [ServiceDelegate]'s marker role (its kind 26).
 */
class MarkerIconTarget(@JvmField val marker: Marker) : Target {

    override fun onStart(placeholder: Image?) {
    }

    override fun onSuccess(result: Image) {
        showIcon(result)
    }

    override fun onError(error: Image?) {
        showIcon(error)
    }

    private fun showIcon(image: Image?) {
        if (image is BitmapImage) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(image.bitmap))
        }
    }
}
