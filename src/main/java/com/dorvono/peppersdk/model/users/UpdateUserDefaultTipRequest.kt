/*
 * Request body wrapping one required Tip under the JSON key defaultTip.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpdateUserDefaultTipRequest(
    @Json(name = "defaultTip") val defaultTip: Tip
)
