/*
 * Holds the payments mode, which is nullable and null when the JSON key is absent.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentsMode

@JsonClass(generateAdapter = true)
public class PaymentsSettings(
  @Json(name = "mode")
  public val mode: PaymentsMode?,
)
