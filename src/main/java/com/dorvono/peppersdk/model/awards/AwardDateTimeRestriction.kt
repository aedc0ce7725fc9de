/*
 * Holds an award's optional start date, read from JSON as "startDate", plus a lazily read copy of
 * that date.
 */
package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dates.DateWrapper
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AwardDateTimeRestriction(
  @Json(name = "startDate")
  val startDate: DateWrapper?,
): Serializable {
  
  @Transient
  val restrictionLazy: Lazy<DateWrapper?> = lazy { startDate }
  
}
