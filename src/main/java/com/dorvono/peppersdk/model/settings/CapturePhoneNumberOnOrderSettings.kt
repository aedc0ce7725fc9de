/*
 * Holds one flag read from the JSON key "PREORDER", with a constructor default of false.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CapturePhoneNumberOnOrderSettings(
  @Json(name = "PREORDER") val enabledForPreOrder: Boolean = false)
