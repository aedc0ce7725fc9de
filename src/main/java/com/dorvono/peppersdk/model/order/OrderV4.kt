package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ordering.OrderOption
import java.io.Serializable
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
class OrderV4(
    @Json(name = "id")
    val id: String = UUID.randomUUID().toString(),
    @Json(name = "primaryUserId")
    val primaryUserId: String?,
    @Json(name = "locationId")
    val locationId: String,
    @Json(name = "deliveryLocation")
    val deliveryLocation: String?,
    @Json(name = "scenario")
    val scenario: OrderOption,
    @Json(name = "isOpen")
    val isOpen: Boolean = false,
    @Json(name = "pin")
    val pin: String?,
    @Json(name = "passphrase")
    val passphrase: String?,
    @Json(name = "nonce")
    val nonce: String?,
    @Json(name = "users")
    val users: List<OrderUser>?,
    @Json(name = "items")
    val orderItems: List<OrderV4Item>?,
    @Json(name = "adjustments")
    val adjustments: List<OrderV4Adjustment>?,
    @Json(name = "createdAt")
    val createdAt: Date = Date(),
    @Json(name = "payments")
    val payments: List<OrderV4Payment>?,
    @Json(name = "total")
    val totals: OrderTotals?,
    @Json(name = "availableAdjustments")
    val availableAdjustments: List<OrderV4Adjustment>?,
    @Json(name = "pendingOrderId")
    val pendingOrderId: String?,
    @Json(name = "timeSlot")
    val orderTimeSlot: OrderTimeSlot?,
    @Json(name = "splitNumber")
    val splitCovers: Int?,
    @Json(name = "splitTotal")
    val splitTotals: SplitTotals?,
    @Json(name = "prepTimeMins")
    val prepTimePadding: Int = 0,
    @Json(name = "checkId")
    val checkId: String?,
    @Json(name = "currencyCode")
    val currencyCode: String?,
) : Serializable {
    /** The order's id, under the name the order screens and caches use. */
    val orderId: String
        get() = id

    /**
     * The order's JSON has no version of its own: what the pre-order flow keeps as the order's
     * version and sends back as PayForOrderRequest.splitNumber is the order's "splitNumber".
     */
    val version: Int?
        get() = splitCovers
}
