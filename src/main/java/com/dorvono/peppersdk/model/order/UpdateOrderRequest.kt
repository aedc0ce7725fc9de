/*
 * Request body whose three optional fields map to the JSON names isOpen, deliveryLocation and
 * splitNumber; @JvmOverloads gives Java callers shorter constructors.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateOrderRequest @JvmOverloads constructor(
  @Json(name = "isOpen") val open: Boolean? = null,
  @Json(name = "deliveryLocation") val deliveryLocation: String? = null,
  @Json(name = "splitNumber") val splitCovers: Int? = null
)
