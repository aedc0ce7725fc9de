package com.dorvono.peppersdk.model.vouchers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every field is nullable, so keys absent from the response stay null.
 */
@JsonClass(generateAdapter = true)
class VouchersResponse(
    @Json(name="_id") val id: String?,
    @Json(name="tenantId") val tenantId: String?,
    @Json(name="voucherId") val voucherId: String?,
    @Json(name="userId") val userId: String?,
    @Json(name="dateRedeemed") val dateRedeemed: Date?,
)
