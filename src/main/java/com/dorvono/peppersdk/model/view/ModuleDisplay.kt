/*
 * Sets a module's item shape, a banner size read from the key height that defaults to DEFAULT, and
 * an optional item count per screen.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.modules.BannerSize
import enums.ItemShape

@JsonClass(generateAdapter = true)
data class ModuleDisplay(
    @Json(name = "itemShape")
    val itemShape: ItemShape,
    @Json(name = "height")
    val bannerSize: BannerSize = BannerSize.DEFAULT,
    @Json(name = "itemsOnScreen")
    val itemsOnScreen: Int?
)
