/*
 * Reads and writes Screens as a JSON object with the keys anchor and id. It passes anchor to
 * whatever adapter the given Moshi resolves for ModuleDeclaration. fromJson gathers both values in
 * any order, skips unknown keys and constructs Screens after the object ends. Both keys are
 * required: an explicit null fails as soon as it is read, and an absent key fails at construction.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ScreensJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Screens>() {
  private val options: JsonReader.Options = JsonReader.Options.of("anchor", "id")

  private val anchorAdapter: JsonAdapter<ModuleDeclaration> = moshi.adapter(ModuleDeclaration::class.java, emptySet(),
      "anchor")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The capacity of 29 is the exact length of the result: 21 characters of prefix, 7 for Screens
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Screens").append(')') }

  override fun fromJson(reader: JsonReader): Screens {
    var anchor: ModuleDeclaration? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> anchor = anchorAdapter.fromJson(reader) ?: throw unexpectedNull("anchor", "anchor", reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Screens(
        anchor = anchor ?: throw missingProperty("anchor", "anchor", reader),
        id = id ?: throw missingProperty("id", "id", reader)
    )
  }

  /**
   * A null value is rejected rather than written, so callers that need nulls wrap this adapter
   * with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Screens?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("anchor")
    anchorAdapter.toJson(writer, value_.anchor)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
