/*
 * Holds three integer pre-order ready-period values, each 0 when its JSON key is absent.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class PreOrderSettings(
  @Json(name = "readyPeriodStart")
  public val readyPeriodStart: Int = 0,
  @Json(name = "readyPeriodEnd")
  public val readyPeriodEnd: Int = 0,
  @Json(name = "readyPeriodPadding")
  public val readyPeriodPadding: Int = 0,
)
