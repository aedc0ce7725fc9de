package app.locations

import app.analytics.ConfigDataManager
import com.elnono.tenants.tenantname.ui.customViews.v4.formatDistance

/** Distances of the venue lists. */
object FormatUtils {
    /** A venue distance given in kilometres, in the region's unit with one decimal ("1.6 km", "1.0 mi"). */
    @JvmStatic
    fun formatDistance(kilometres: Double, configDataManager: ConfigDataManager): String =
        (kilometres * 1000).formatDistance(configDataManager)
}
