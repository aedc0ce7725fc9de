/*
 * Converts SecondaryAction to and from a JSON object with the keys title and action. Neither field
 * is checked for null or absence. A missing key leaves its local null, and a JSON null is stored
 * as it is. So fromJson fails only on malformed JSON or on errors raised inside the two delegate
 * adapters. Unknown keys are skipped.
 */
package com.dorvono.peppersdk.model.view

import enums.ModuleAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SecondaryActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SecondaryAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "action")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The ModuleAction object is read by whatever adapter this Moshi instance resolves for it.
   */
  private val actionAdapter: JsonAdapter<ModuleAction?> =
      moshi.adapter(ModuleAction::class.java, emptySet(), "action")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SecondaryAction").append(')') }

  override fun fromJson(reader: JsonReader): SecondaryAction {
    var title: String? = null
    var action: ModuleAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SecondaryAction(
        title = title,
        action = action
    )
  }

  /**
   * Both names are always written, even when their values are null. Whether a null value actually
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SecondaryAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
