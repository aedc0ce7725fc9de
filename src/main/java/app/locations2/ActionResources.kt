package app.locations2

import android.view.View
import app.analytics.ConfigDataManager
import app.locations.FormatUtils
import coil3.util.CoilUtils

/** The venue list's helpers: distance text and the image requests of a row's icon. */
object ActionResources {

    /** A venue distance given in kilometres, in the region's unit ("1.6 km", "1.0 mi"). */
    @JvmStatic
    fun formatDistance(kilometres: Double, configDataManager: ConfigDataManager): String =
        FormatUtils.formatDistance(kilometres, configDataManager)

    /** The image requests bound to [view]; clearing them cancels any load still running into it. */
    @JvmStatic
    fun imageRequests(view: View): ImageRequests = ImageRequests(view)

    class ImageRequests(private val view: View) {
        fun clear() = CoilUtils.dispose(view)
    }
}
