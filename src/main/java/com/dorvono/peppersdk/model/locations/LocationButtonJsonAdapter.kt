/*
 * Reads and writes a LocationButton as a JSON object, using a separate adapter per field. style
 * and title are required: an explicit JSON null fails at once, and a missing key fails after the
 * whole object is read. action and properties accept null or absence. toJson writes all four keys
 * in a fixed order.
 */
package com.dorvono.peppersdk.model.locations

import app.buttons.ButtonType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import styles.ButtonStyle
import com.squareup.moshi.internal.Util

class LocationButtonJsonAdapter(moshi: Moshi) : JsonAdapter<LocationButton>() {
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(LocationButton)") }

    /**
     * Indexes 0 to 3 returned by selectName follow this key order.
     */
    private val options: Options = Options.of("style", "title", "action", "properties")
    private val styleAdapter: JsonAdapter<ButtonStyle> = moshi.adapter(ButtonStyle::class.java, emptySet(), "style")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val actionAdapter: JsonAdapter<ButtonType?> = moshi.adapter(ButtonType::class.java, emptySet(), "action")
    /**
     * Built from a parameterized Map<String, Any> type. Nested values come back as whatever
     * Moshi's Any adapter produces, such as maps, lists, strings, doubles or booleans.
     */
    private val propertiesAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

    override fun fromJson(reader: JsonReader): LocationButton {
        var style: ButtonStyle? = null
        var title: String? = null
        var action: ButtonType? = null
        var properties: Map<String, Any>? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    style = styleAdapter.fromJson(reader)
                    // An explicit null for a required field throws unexpectedNull, naming both the
                    // property and the JSON key.
                    if (style == null) {
                        throw Util.unexpectedNull("style", "style", reader)
                    }
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    action = actionAdapter.fromJson(reader)
                }
                3 -> properties = propertiesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent required key throws missingProperty here. For example, {"title":"Order"} fails
        // on style.
        return LocationButton(
            style = style ?: throw Util.missingProperty("style", "style", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            action = action,
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationButton?) {
        // Writing a null button throws. A caller that needs null support must wrap the adapter
        // with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }
}
