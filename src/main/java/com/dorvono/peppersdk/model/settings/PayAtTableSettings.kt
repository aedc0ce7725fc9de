/*
 * Holds pay-at-table options: two flags that default to false when absent, plus a nullable URL and
 * a bill retrieval mode that have no defaults.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.BillRetrievalMode

@JsonClass(generateAdapter = true)
public class PayAtTableSettings(
  @Json(name = "nfcEnabled")
  public val nfcEnabled: Boolean = false,
  @Json(name = "limitLocationRange")
  public val limitLocationRange:  Boolean = false,
  @Json(name = "noTableCheckFoundUrl")
  public val noTableCheckFoundUrl: String?,
  @Json(name = "retrievalBy")
  public val retrievalBy: BillRetrievalMode?,
)
