package com.dorvono.peppersdk.model.view

import java.io.Serializable
import ordering.OrderOption
import app.json2.h_2
import app.json2.l_2

/**
 * Several JSON keys differ from the property names: "invertTextColour", "showTextBackgroundBar",
 * "selectableScenarios", "selectableLocations". Only the Boolean flags default to false when
 * absent. Java serialization also needs every non-null nested value to be Serializable.
 */
@l_2(generateAdapter = true)
data class ModuleItemProperties(
    @h_2(name = "title") val title: String?,
    @h_2(name = "subtitle") val subtitle: String?,
    @h_2(name = "subtitleTwo") val subtitleTwo: String?,
    @h_2(name = "imageUrl") val imageUrl: String?,
    @h_2(name = "url") val url: String?,
    @h_2(name = "sendHeaders") val sendHeaders: Boolean = false,
    @h_2(name = "useCustomManifest") val useCustomManifest: Boolean = false,
    @h_2(name = "locationId") val locationId: String?,
    @h_2(name = "content") val moduleContent: ModuleContent?,
    @h_2(name = "invertTextColour") val invertTextColor: Boolean = false,
    @h_2(name = "showTextBackgroundBar") val showOverlayBackground: Boolean = false,
    @h_2(name = "selectableScenarios") val orderingScenarios: List<OrderOption>?,
    @h_2(name = "focus") val focusProperties: ModuleItemFocusProperties?,
    @h_2(name = "selectableLocations") val selectableLocationsProperties: ModuleItemSelectableLocationsProperties?,
    @h_2(name = "useCheckinLocation") val useCheckInLocation: Boolean = false
) : Serializable
