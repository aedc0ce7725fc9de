/*
 * A response model that holds two required strings read from the JSON keys nonce and key.
 */
package com.dorvono.peppersdk.model.stamps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
class CreateStampNonceResponse (
    @Json(name = "nonce")
    val nonce: String,
    @Json(name = "key")
    val key: String
)
