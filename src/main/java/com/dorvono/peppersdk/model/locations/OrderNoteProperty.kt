/*
 * Holds one order note's title and description, both required, plus optional channel settings,
 * each mapped to a same-named JSON key.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class OrderNoteProperty(
    @Json(name=("title"))
    val title: String,
    @Json(name=("description"))
    val description: String,
    @Json(name=("channels"))
    val channels: OrderNoteChannels?,
) : Serializable
