package com.dorvono.peppersdk.model.view

import enums.FocusType
import app.util4.StringUtils
import app.crash.m_2
import app.json2.C_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

class ModuleItemFocusPropertiesJsonAdapter(moshi: z_2) : k_2<ModuleItemFocusProperties>() {
    private val options: m_2 =
        m_2.i("type", "properties")
    private val focusTypeAdapter: k_2<FocusType?> = moshi.b(FocusType::class.java, emptySet(), "focusType")
    private val propertiesAdapter: k_2<Map<String, String>?> = moshi.b(C_2.g(Map::class.java, String::class.java, String::class.java), emptySet(), "properties")

    /**
     * Nothing here is required. Absent or null keys leave the field null, and an object is always
     * returned.
     */
    override fun b(reader: n_2): ModuleItemFocusProperties {
        reader.e()
        var focusType: FocusType? = null
        var properties: Map<String, String>? = null
        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> focusType = focusTypeAdapter.b(reader)
                1 -> properties = propertiesAdapter.b(reader)
            }
        }
        reader.h()
        return ModuleItemFocusProperties(
            focusType = focusType,
            properties = properties
        )
    }

    /**
     * Writes focusType under "type", the same key that b reads it from.
     */
    override fun e(writer: r, value_: ModuleItemFocusProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.i("type")
        focusTypeAdapter.e(writer, value_.focusType)
        writer.i("properties")
        propertiesAdapter.e(writer, value_.properties)
        writer.f()
    }

    override fun toString(): String = StringUtils.concatIntAndString(47, "GeneratedJsonAdapter(ModuleItemFocusProperties)")
}
