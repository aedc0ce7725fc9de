/*
 * Holds the list of supported country calling codes; the list is null when the key is absent.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneAuthSettings(
  @Json(name= "supportedCountryCallingCodes")
  val supportedCountryCallingCodes: List<String>?
)
