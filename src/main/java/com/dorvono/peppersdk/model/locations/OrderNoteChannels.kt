/*
 * Wraps a single flag read from the JSON key APP, true when the key is absent.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class OrderNoteChannels(
    @Json(name=("APP"))
    val enabled: Boolean = true,
) : Serializable
