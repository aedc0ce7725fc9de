/*
 * Holds an award's point counters, and each has a default, so JSON that omits any of them still
 * builds; for example, max falls back to 1000.
 */
package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AwardPoints(
  @Json(name = "initial")
  val initial: Int = 0,
  @Json(name = "min")
  val min: Int = 0,
    @Json(name = "max")
    val max: Int = 1000,
  @Json(name = "step")
  val step: Int = 1,
  @Json(name = "redemption")
  val redemption: Int = 1,
  @Json(name = "available")
  val available: Int = 0
): Serializable
