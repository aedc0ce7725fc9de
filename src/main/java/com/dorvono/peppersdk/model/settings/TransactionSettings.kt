/*
 * Transaction amount bounds. Either limit is null when its key is absent or null.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransactionSettings(
  @Json(name = "minimumAmount") val minimumAmount: Double?,
  @Json(name = "maximumAmount") val maximumAmount: Double?,
)
