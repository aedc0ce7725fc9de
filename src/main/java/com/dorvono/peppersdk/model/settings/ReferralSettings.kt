/*
 * Holds stamp counts for referees and referers, each 0 when its JSON key is absent.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class ReferralSettings(
  @Json(name = "stampsPerReferee")
  public val stampsPerReferee: Int = 0,
  @Json(name = "stampsPerReferer")
  public val stampsPerReferer: Int = 0,
)
