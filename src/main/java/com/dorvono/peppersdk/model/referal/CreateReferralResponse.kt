/*
 * Holds the integer parsed from the "code" field of a referral creation response.
 */
package com.dorvono.peppersdk.model.referal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateReferralResponse(@Json(name = "code") val code: Int)
