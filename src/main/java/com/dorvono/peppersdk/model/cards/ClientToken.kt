/*
 * Holds a single required, non-null clientToken string read from JSON.
 */
package com.dorvono.peppersdk.model.cards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClientToken(
        @Json(name = "clientToken") val clientToken: String
)
