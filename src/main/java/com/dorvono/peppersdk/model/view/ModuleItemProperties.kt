/*
 * Holds the display and behaviour settings of a module item and implements Serializable, as does
 * its nested ModuleItemFocusProperties.
 */
package com.dorvono.peppersdk.model.view

import java.io.Serializable
import ordering.OrderOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, an absent Boolean flag takes its false default, while absent
 * nullable fields stay null. Several JSON names differ from the property names, such as
 * "invertTextColour" for invertTextColor, "showTextBackgroundBar" for showOverlayBackground and
 * "selectableScenarios" for orderingScenarios.
 */
@JsonClass(generateAdapter = true)
data class ModuleItemProperties(
    @Json(name = "title") val title: String?,
    @Json(name = "subtitle") val subtitle: String?,
    @Json(name = "subtitleTwo") val subtitleTwo: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "sendHeaders") val sendHeaders: Boolean = false,
    @Json(name = "useCustomManifest") val useCustomManifest: Boolean = false,
    @Json(name = "locationId") val locationId: String?,
    @Json(name = "content") val moduleContent: ModuleContent?,
    @Json(name = "invertTextColour") val invertTextColor: Boolean = false,
    @Json(name = "showTextBackgroundBar") val showOverlayBackground: Boolean = false,
    @Json(name = "selectableScenarios") val orderingScenarios: List<OrderOption>?,
    @Json(name = "focus") val focusProperties: ModuleItemFocusProperties?,
    @Json(name = "selectableLocations") val selectableLocationsProperties: ModuleItemSelectableLocationsProperties?,
    @Json(name = "useCheckinLocation") val useCheckInLocation: Boolean = false
) : Serializable
