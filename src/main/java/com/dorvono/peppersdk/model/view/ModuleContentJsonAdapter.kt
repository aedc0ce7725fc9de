/*
 * Reads and writes ModuleContent as a flat JSON object of seven optional string keys. fromJson
 * collects each recognized key into a local, skips anything else, and builds the object after the
 * closing brace. toJson emits all seven keys in the options order. One string adapter, looked up
 * under the label pageTitle, is shared by every field.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ModuleContentJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleContent>() {
  val options: JsonReader.Options = JsonReader.Options.of("pageTitle", "title", "subtitle", "imageUrl", "buttonUrl", "buttonTitle", "body")

  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pageTitle")

  override fun fromJson(reader: JsonReader): ModuleContent {
    reader.beginObject()
    var pageTitleValue: String? = null
    var titleValue: String? = null
    var subtitleValue: String? = null
    var imageUrlValue: String? = null
    var buttonUrlValue: String? = null
    var buttonTitleValue: String? = null
    var bodyValue: String? = null
    while (reader.hasNext()) {
      // The index from selectName matches the key's place in options, from 0 for pageTitle to 6
      // for body, so reordering either list sends values to the wrong field. -1 means an unknown
      // key, whose name and value are then skipped. A repeated key keeps its last value, and a
      // missing key stays null.
      when (reader.selectName(options)) {
        0 -> pageTitleValue = nullableStringAdapter.fromJson(reader)
        1 -> titleValue = nullableStringAdapter.fromJson(reader)
        2 -> subtitleValue = nullableStringAdapter.fromJson(reader)
        3 -> imageUrlValue = nullableStringAdapter.fromJson(reader)
        4 -> buttonUrlValue = nullableStringAdapter.fromJson(reader)
        5 -> buttonTitleValue = nullableStringAdapter.fromJson(reader)
        6 -> bodyValue = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModuleContent(pageTitleValue, titleValue, subtitleValue, imageUrlValue, buttonUrlValue, buttonTitleValue, bodyValue)
  }

  override fun toJson(writer: JsonWriter, value_: ModuleContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageTitle")
    nullableStringAdapter.toJson(writer, value_.pageTitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("buttonUrl")
    nullableStringAdapter.toJson(writer, value_.buttonUrl)
    writer.name("buttonTitle")
    nullableStringAdapter.toJson(writer, value_.buttonTitle)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  /**
   * The capacity 35 is exactly the length of the returned text.
   */
  override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ModuleContent)") }
}
