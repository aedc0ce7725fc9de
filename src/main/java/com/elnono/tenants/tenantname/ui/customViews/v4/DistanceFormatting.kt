package com.elnono.tenants.tenantname.ui.customViews.v4

import app.analytics.ConfigDataManager
import java.util.Locale

/**
 * A distance in metres as the venue views show it, with one decimal in the region's unit: miles
 * when the region's distanceUnit names miles ("mi", "miles"), kilometres otherwise. For example
 * 1609 m is "1.0 mi" in a miles region and "1.6 km" elsewhere.
 */
fun Double.formatDistance(configDataManager: ConfigDataManager): String {
    val unit = configDataManager.activeSettings?.region?.distanceUnit?.lowercase(Locale.ROOT)
    return if (unit != null && unit.startsWith("mi")) {
        String.format(Locale.getDefault(), "%.1f mi", this / 1609.344)
    } else {
        String.format(Locale.getDefault(), "%.1f km", this / 1000.0)
    }
}
