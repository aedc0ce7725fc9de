/*
 * Converts a saved menu filter to and from a JSON object with the keys type, id and value.
 * fromJson matches each key by its index in options, keeps the last value of a repeated key and
 * skips unknown keys. toJson writes all three keys on every call. Both directions share one String
 * adapter.
 */
package com.elnono.base.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi finds by name for [PersistableMenuFilter] (@JsonClass(generateAdapter =
 * true)): all three fields are required strings.
 */
internal class PersistableMenuFilterJsonAdapter(moshi: Moshi) : JsonAdapter<PersistableMenuFilter>() {
  /** The order of names sets the index selectName returns: 0 type, 1 id, 2 value. */
  val options: JsonReader.Options = JsonReader.Options.of("type", "id", "value")

  /**
   * One adapter serves all three fields; the name "type" is used only in Moshi's error messages.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): PersistableMenuFilter {
    // Null means the key has not been seen yet, since a JSON null is rejected at its key.
    var type: String? = null
    var id: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
        1 -> id = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        2 -> value = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'value' was null at ${reader.path}")
        -1 -> {
          // Unknown keys are skipped with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys are reported only after the whole object has been consumed.
    reader.endObject()
    return PersistableMenuFilter(
      type ?: throw JsonDataException("Required value 'type' missing at ${reader.path}"),
      id ?: throw JsonDataException("Required value 'id' missing at ${reader.path}"),
      value ?: throw JsonDataException("Required value 'value' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersistableMenuFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options.
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PersistableMenuFilter)"
}
