/*
 * Decodes and encodes ModuleItem with Moshi, reading seven named JSON values into locals and
 * building the item once the object ends. Only index is required; every other field accepts null
 * or absence, and unrecognised names are skipped. The JSON name "name" holds
 * analyticsParameterName. toJson writes all seven names in the order of options.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.internal.Util
import enums.ButtonType
import enums.ModuleAction
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModuleItemJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleItem>() {
    /**
     * Positions 0 to 6 in this list are the indexes selectName returns, and the when branches
     * below match on them.
     */
    private val options: Options =
        Options.of("id", "title", "type", "action", "index", "name", "properties")
    /**
     * One String adapter serves id, title and name, since all three are nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val itemTypeAdapter: JsonAdapter<ButtonType?> = moshi.adapter(ButtonType::class.java, emptySet(), "type")
    private val actionAdapter: JsonAdapter<ModuleAction?> = moshi.adapter(ModuleAction::class.java, emptySet(), "action")
    /**
     * The adapter is requested for the primitive Int type, matching the non-null index property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")
    private val propertiesAdapter: JsonAdapter<ModuleItemProperties?> = moshi.adapter(ModuleItemProperties::class.java, emptySet(), "properties")

    override fun fromJson(reader: JsonReader): ModuleItem {
        reader.beginObject()
        var itemId: String? = null
        var title: String? = null
        var itemType: ButtonType? = null
        var action: ModuleAction? = null
        var index: Int? = null
        var analyticsName: String? = null
        var properties: ModuleItemProperties? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> itemId = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> itemType = itemTypeAdapter.fromJson(reader)
                3 -> action = actionAdapter.fromJson(reader)
                // A null result is rejected here rather than stored, so index stays null only when
                // the name never appears.
                4 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                5 -> analyticsName = stringAdapter.fromJson(reader)
                6 -> properties = propertiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If "index" never appeared, missingProperty raises an error instead of building a
        // ModuleItem. For example, {"id":"a"} fails, while {"id":"a","index":2} yields an item
        // with index 2 and every other field null.
        return ModuleItem(
            id = itemId,
            title = title,
            type = itemType,
            action = action,
            index = index ?: throw Util.missingProperty("index", "index", reader),
            analyticsParameterName = analyticsName,
            properties = properties
        )
    }

    /**
     * Wrap the adapter with nullSafe() when a null ModuleItem must be written.
     */
    override fun toJson(writer: JsonWriter, value_: ModuleItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        itemTypeAdapter.toJson(writer, value_.type)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("name")
        stringAdapter.toJson(writer, value_.analyticsParameterName)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(32, "GeneratedJsonAdapter(ModuleItem)")
}
