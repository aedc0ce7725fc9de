/*
 * Decodes and encodes ModuleItemFocusProperties with Moshi, mapping the JSON names "type" and
 * "properties" to focusType and a String-to-String map. Both fields are optional: an absent or
 * null value leaves the field null, and unrecognised names are skipped. toJson writes both names
 * in the same order.
 */
package com.dorvono.peppersdk.model.view

import app.basket2.FocusType
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModuleItemFocusPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleItemFocusProperties>() {
    private val options: Options =
        Options.of("type", "properties")
    private val focusTypeAdapter: JsonAdapter<FocusType?> = moshi.adapter(FocusType::class.java, emptySet(), "focusType")
    /**
     * The map adapter is requested for the parameterized type Map<String, String>, so each entry's
     * key and value are read as strings.
     */
    private val propertiesAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "properties")

    override fun fromJson(reader: JsonReader): ModuleItemFocusProperties {
        reader.beginObject()
        var focusType: FocusType? = null
        var properties: Map<String, String>? = null
        while (reader.hasNext()) {
            // selectName returns the name's position in options, 0 for "type" and 1 for
            // "properties". A repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> focusType = focusTypeAdapter.fromJson(reader)
                1 -> properties = propertiesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ModuleItemFocusProperties(
            focusType = focusType,
            properties = properties
        )
    }

    /**
     * A null value_ throws instead of writing JSON null, so wrap the adapter with nullSafe() for
     * nullable fields.
     */
    override fun toJson(writer: JsonWriter, value_: ModuleItemFocusProperties?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        focusTypeAdapter.toJson(writer, value_.focusType)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(47, "GeneratedJsonAdapter(ModuleItemFocusProperties)")
}
