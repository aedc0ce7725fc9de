/*
 * Holds settings read from JSON: a non-null ageRequestEnabled that defaults to false, plus
 * thirteen nullable flags, limits, strings and an AwardsScreenBarcodePosition. barcodeFormat is
 * the only property whose Kotlin name differs from its JSON key, "userBarcodeFormat". Because only
 * ageRequestEnabled has a default, it is the only property the adapter tracks in its mask.
 */
package com.dorvono.peppersdk.model.settings

import barcode.AwardsScreenBarcodePosition
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TenantAppSettings(
    @Json(name = "ageRequestEnabled")
    val ageRequestEnabled: Boolean = false,
    @Json(name = "registrationMinimumAge")
    val registrationMinimumAge: Int?,
    @Json(name = "showCopyright")
    val showCopyright: Boolean?,
    @Json(name = "showRecentOrders")
    val showRecentOrders: Boolean?,
    @Json(name = "showCategoryGroups")
    val showCategoryGroups: Boolean?,
    @Json(name = "playStoreUrl")
    val playStoreUrl: String?,
    @Json(name = "maximumFavouriteLocations")
    val maximumFavouriteLocations: Int?,
    @Json(name = "userBarcodeFormat")
    val barcodeFormat: String?,
    @Json(name = "userBarcodePrefix")
    val userBarcodePrefix: String?,
    @Json(name = "registrationShowMarketingOptIn")
    val registrationShowMarketingOptIn: Boolean?,
    @Json(name = "hideTippingWhenPaymentZero")
    val hideTippingWhenPaymentZero: Boolean?,
    @Json(name = "anchorPageOrderInFlightOverlayEnabled")
    val anchorPageOrderInFlightOverlayEnabled: Boolean?,
    @Json(name = "awardsScreenBarcodePosition")
    val awardsScreenBarcodePosition: AwardsScreenBarcodePosition?,
    @Json(name = "confirmBeforeCheckout")
    val confirmBeforeCheckout: Boolean?,
)
