/*
 * Holds an optional feedback email address that is null when the JSON lacks it or sets it to null.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CopySettings(
  @Json(name = "feedbackEmailAddress") val feedbackEmailAddress: String?)
