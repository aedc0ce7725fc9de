package com.dorvono.peppersdk.model.settings

import app.json2.Json
import app.json2.JsonClass

/**
 * Both bounds are optional, and neither is checked against the other here.
 */
@JsonClass(generateAdapter = true)
class TransactionSettings(
  @Json(name = "minimumAmount") val minimumAmount: Double?,
  @Json(name = "maximumAmount") val maximumAmount: Double?,
)
