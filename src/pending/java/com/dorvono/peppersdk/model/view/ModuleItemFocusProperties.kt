package com.dorvono.peppersdk.model.view

import enums.FocusType
import app.json2.h_2
import app.json2.l_2

/**
 * Both fields are nullable, so an absent key yields null.
 */
@l_2(generateAdapter = true)
data class ModuleItemFocusProperties(
    @h_2(name = "type") val focusType: FocusType?,
    @h_2(name = "properties") val properties: Map<String, String>?
)
