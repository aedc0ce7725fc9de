/*
 * Describes one module entry with a Moshi-generated JSON mapping, where "name" fills
 * analyticsParameterName and index is the only non-nullable field.
 */
package com.dorvono.peppersdk.model.view

import enums.ButtonType
import enums.ModuleAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModuleItem(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "type") val type: ButtonType?,
    @Json(name = "action") val action: ModuleAction?,
    @Json(name = "index") val index: Int,
    @Json(name = "name") val analyticsParameterName: String?,
    @Json(name = "properties") val properties: ModuleItemProperties?
) : Comparable<ModuleItem> {
    /**
     * Orders items by ascending index, so equal indexes compare as 0 even when other fields
     * differ.
     */
    override fun compareTo(other: ModuleItem): Int {
        return index.compareTo(other.index)
    }
}
