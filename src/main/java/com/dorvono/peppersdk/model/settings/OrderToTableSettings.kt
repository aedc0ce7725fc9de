/*
 * Holds three order-to-table flags read from JSON under the same names, each false when its key is
 * absent.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class OrderToTableSettings(
  @Json(name = "nfcEnabled")
  public val nfcEnabled: Boolean = false,
  @Json(name = "limitLocationRange")
  public val limitLocationRange: Boolean = false,
  @Json(name = "multiPartEnabled")
  public val multiPartEnabled: Boolean = false,
)
