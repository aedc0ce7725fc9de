package com.dorvono.peppersdk.model.view

import enums.ButtonType
import enums.ModuleAction
import app.json2.h_2
import app.json2.l_2

@l_2(generateAdapter = true)
data class ModuleItem(
    @h_2(name = "id") val id: String?,
    @h_2(name = "title") val title: String?,
    @h_2(name = "type") val type: ButtonType?,
    @h_2(name = "action") val action: ModuleAction?,
    @h_2(name = "index") val index: Int,
    @h_2(name = "name") val analyticsParameterName: String?,
    @h_2(name = "properties") val properties: ModuleItemProperties?
) : Comparable<ModuleItem> {
    /**
     * Orders by index alone, so items with equal index compare as 0 even when equals() returns
     * false.
     */
    override fun compareTo(other: ModuleItem): Int {
        return index.compareTo(other.index)
    }
}
