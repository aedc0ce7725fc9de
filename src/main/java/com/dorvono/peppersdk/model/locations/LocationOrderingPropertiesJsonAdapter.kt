/*
 * Reads and writes LocationOrderingProperties as a JSON object with one property, extendedFields:
 * a map from OrderOption keys to ScenarioOrderingProperty values, converted by the child adapter
 * that Moshi supplies. Unknown names are skipped while reading, and extendedFields may be absent.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import ordering.OrderOption

/**
 * JSON adapter for the [LocationOrderingProperties] object.
 */
class LocationOrderingPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationOrderingProperties>() {

    /**
     * The JSON names that should match the JSON properties of the parent class
     */
    val options = JsonReader.Options.of(
        "extendedFields"
    )

    /**
     * The adapters required of the JSON objects
     */
    val extendedFieldsAdapter =
        moshi.adapter<Map<OrderOption, ScenarioOrderingProperty>>(
            Types.newParameterizedType(
                Map::class.java,
                OrderOption::class.java,
                ScenarioOrderingProperty::class.java
            ), emptySet(), "extendedFields"
        )

    /**
     * Reads a [LocationOrderingProperties]; unknown names are skipped.
     */
    override fun fromJson(reader: JsonReader): LocationOrderingProperties {
        // Stays null if extendedFields is absent or JSON null, since nothing here rejects either
        // case.
        var extendedFields: Map<OrderOption, ScenarioOrderingProperty>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated extendedFields name replaces the earlier map.
                0 -> extendedFields = extendedFieldsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationOrderingProperties(extendedFields)
    }

    override fun toJson(writer: JsonWriter, value: LocationOrderingProperties?) {
        // Writing a null LocationOrderingProperties throws; wrap the adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("extendedFields")
        extendedFieldsAdapter.toJson(writer, value.extendedFields)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the exact length of the appended text.
        return buildString(48) { append("GeneratedJsonAdapter(LocationOrderingProperties)") }
    }

}
