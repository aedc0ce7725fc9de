package app.locations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** The venue map's markers: the options of one venue's marker and the tenant's pin image. */
object MarkerViews {

    /**
     * A marker at ([latitude], [longitude]) titled with the venue's name, drawn with the tenant's
     * pin at [size] px, or the default marker when the tenant has none.
     */
    @JvmStatic
    fun createMarkerOptions(context: Context?, title: String?, latitude: Double, longitude: Double, size: Int): MarkerOptions {
        val pin = context?.let { createPinBitmap(it, size) }
        val icon = if (pin != null) BitmapDescriptorFactory.fromBitmap(pin) else BitmapDescriptorFactory.defaultMarker()
        return MarkerOptions().position(LatLng(latitude, longitude)).title(title).icon(icon)
    }

    /** [createMarkerOptions] under the name the venue map's icon loader calls. */
    @JvmStatic
    fun create(context: Context?, title: String?, latitude: Double, longitude: Double, size: Int): MarkerOptions =
        createMarkerOptions(context, title, latitude, longitude, size)

    /**
     * The tenant's pin ("map_pin" among the mipmaps, as the tenant's other artwork such as
     * "alert_background") drawn into a [size] x [size] bitmap; null when the tenant ships none.
     */
    @JvmStatic
    fun createPinBitmap(context: Context, size: Int): Bitmap? {
        val id = context.resources.getIdentifier("map_pin", "mipmap", context.packageName)
        if (id == 0 || size <= 0) return null
        val drawable = ContextCompat.getDrawable(context, id) ?: return null
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }
}
