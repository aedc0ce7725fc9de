package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Represents the services available at a location.
 *
 * @property isPreOrderEnabled Whether pre-orders are enabled.
 * @property isOfflineCheckInEnabled Whether offline check-in is enabled.
 * @property isCheckInEnabled Whether check-in is enabled.
 * @property isTabsEnabled Whether tabs are enabled.
 * @property isOrderToTableEnabled Whether order-to-table is enabled.
 * @property isPayAtTableEnabled Whether pay-at-table is enabled.
 */
@JsonClass(generateAdapter = true)
class Services(
    @Json(name=("pre_order"))
    val isPreOrderEnabled: Boolean = true,
    @Json(name=("offline_checkin"))
    val isOfflineCheckInEnabled: Boolean = false,
    @Json(name=("checkins"))
    val isCheckInEnabled: Boolean = true,
    @Json(name=("tab"))
    val isTabsEnabled: Boolean = false,
    @Json(name=("order_to_table"))
    val isOrderToTableEnabled: Boolean = false,
    @Json(name=("pay_at_table"))
    val isPayAtTableEnabled: Boolean = false ) : Serializable
