/*
 * Holds a single nullable voucher code, serialized under the JSON key "code".
 */
package com.dorvono.peppersdk.model.vouchers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RedeemVoucherRequest(
    @Json(name="code") val code: String?,
)
