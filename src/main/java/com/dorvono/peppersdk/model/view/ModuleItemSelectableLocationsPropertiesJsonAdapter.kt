/*
 * Reads and writes ModuleItemSelectableLocationsProperties as a one-key JSON object in which tags
 * maps to combinedTags; a Moshi adapter built for List<String> handles the list itself.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import app.util4.StringUtils

class ModuleItemSelectableLocationsPropertiesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModuleItemSelectableLocationsProperties>() {
    /**
     * With a single option, selectName returns 0 for tags and -1 for every other name.
     */
    private val options: Options = Options
            .of("tags")

    private val combinedTagsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                    "combinedTags")

    override fun fromJson(reader: JsonReader): ModuleItemSelectableLocationsProperties {
        reader.beginObject()
        var combinedTags: List<String>? = null
        // A repeated tags key overwrites the earlier value, and a missing tags key leaves
        // combinedTags null, which the nullable property accepts.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> combinedTags = combinedTagsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ModuleItemSelectableLocationsProperties(combinedTags)
    }

    /**
     * Always writes the tags key, so this output can be read back by fromJson above.
     */
    override fun toJson(writer: JsonWriter, value: ModuleItemSelectableLocationsProperties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        combinedTagsAdapter.toJson(writer, value.combinedTags)
        writer.endObject()
    }

    override fun toString(): String {
        return StringUtils.concatIntAndString(61, "GeneratedJsonAdapter(ModuleItemSelectableLocationsProperties)")
    }
}
