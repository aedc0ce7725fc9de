/*
 * Reads and writes ModuleDetails, whose only key, id, must be present and non-null. Anything else
 * in the object is skipped.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ModuleDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleDetails>() {
  val options: JsonReader.Options = JsonReader.Options.of("id")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): ModuleDetails {
    reader.beginObject()
    var idValue: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails at once through Util.unexpectedNull. A missing id is caught
        // only after the object ends, at the constructor call below, through Util.missingProperty.
        0 -> idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModuleDetails(idValue ?: throw Util.missingProperty("id", "id", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ModuleDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 35 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ModuleDetails)") }
}
