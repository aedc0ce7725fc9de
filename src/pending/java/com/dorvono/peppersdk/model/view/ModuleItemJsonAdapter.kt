package com.dorvono.peppersdk.model.view

import Bb.f_2
import enums.ButtonType
import enums.ModuleAction
import app.util4.StringUtils
import app.crash.m_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

class ModuleItemJsonAdapter(moshi: z_2) : k_2<ModuleItem>() {
    private val options: m_2 =
        m_2.i("id", "title", "type", "action", "index", "name", "properties")
    /**
     * Shared by id, title and name, all of which are nullable strings.
     */
    private val stringAdapter: k_2<String?> = moshi.b(String::class.java, emptySet(), "id")
    private val itemTypeAdapter: k_2<ButtonType?> = moshi.b(ButtonType::class.java, emptySet(), "type")
    private val actionAdapter: k_2<ModuleAction?> = moshi.b(ModuleAction::class.java, emptySet(), "action")
    /**
     * Primitive Int adapter. index is the only field that may not be null.
     */
    private val intAdapter: k_2<Int> = moshi.b(Int::class.java, emptySet(), "index")
    private val propertiesAdapter: k_2<ModuleItemProperties?> = moshi.b(ModuleItemProperties::class.java, emptySet(), "properties")

    override fun b(reader: n_2): ModuleItem {
        reader.e()
        var itemId: String? = null
        var title: String? = null
        var itemType: ButtonType? = null
        var action: ModuleAction? = null
        // Held as Int? so that a missing "index" can be told apart from an index of 0.
        var index: Int? = null
        var analyticsName: String? = null
        var properties: ModuleItemProperties? = null
        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> itemId = stringAdapter.b(reader)
                1 -> title = stringAdapter.b(reader)
                2 -> itemType = itemTypeAdapter.b(reader)
                3 -> action = actionAdapter.b(reader)
                // An explicit JSON null fails here. An absent "index" key fails when the object is
                // built below.
                4 -> index = intAdapter.b(reader) ?: throw f_2.j("index", "index", reader)
                // The JSON key "name" fills analyticsParameterName, and the writer emits it back
                // under "name".
                5 -> analyticsName = stringAdapter.b(reader)
                6 -> properties = propertiesAdapter.b(reader)
            }
        }
        reader.h()
        return ModuleItem(
            id = itemId,
            title = title,
            type = itemType,
            action = action,
            index = index ?: throw f_2.e("index", "index", reader),
            analyticsParameterName = analyticsName,
            properties = properties
        )
    }

    override fun e(writer: r, value_: ModuleItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.i("id")
        stringAdapter.e(writer, value_.id)
        writer.i("title")
        stringAdapter.e(writer, value_.title)
        writer.i("type")
        itemTypeAdapter.e(writer, value_.type)
        writer.i("action")
        actionAdapter.e(writer, value_.action)
        writer.i("index")
        intAdapter.e(writer, value_.index)
        writer.i("name")
        stringAdapter.e(writer, value_.analyticsParameterName)
        writer.i("properties")
        propertiesAdapter.e(writer, value_.properties)
        writer.f()
    }

    override fun toString(): String = StringUtils.concatIntAndString(32, "GeneratedJsonAdapter(ModuleItem)")
}
