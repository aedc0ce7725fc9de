/*
 * Root menu holding optional options, categories, category groups keyed by string, and modifiers.
 * Every field has a default, and @JvmOverloads gives Java callers constructors that omit trailing
 * arguments.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class MenuV4 @JvmOverloads constructor(
    @Json(name = "options")
    val options: MenuV4Options? = null,
    @Json(name = "categories")
    val categories: List<MenuV4Category> = listOf(),
    @Json(name = "categoryGroups")
    val categoryGroups: Map<String, MenuV4CategoryGroup>? = null,
    @Json(name = "modifiers")
    val modifiers: List<ProductModifier>? = null,
) : Serializable
