/*
 * Reads and writes a ModuleDeclaration by handing each of its three keys to an adapter obtained
 * from the given Moshi at construction. Unknown keys are skipped, and absent or null keys leave
 * that field null.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import enums.Style

internal class ModuleDeclarationJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleDeclaration>() {
  val options: JsonReader.Options = JsonReader.Options.of("modules", "properties", "style")

  /**
   * Moshi needs the full List<ModuleDetails> type built with Types.newParameterizedType, because
   * List::class.java alone carries no element type. Each element then goes through Moshi's adapter
   * for ModuleDetails.
   */
  val nullableListOfModuleDetailsAdapter: JsonAdapter<List<ModuleDetails>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ModuleDetails::class.java),
      emptySet(), "modules")

  val nullableUIPropertiesAdapter: JsonAdapter<UIProperties?> = moshi.adapter(UIProperties::class.java, emptySet(), "properties")

  val nullableStyleAdapter: JsonAdapter<Style?> = moshi.adapter(Style::class.java, emptySet(), "style")

  override fun fromJson(reader: JsonReader): ModuleDeclaration {
    reader.beginObject()
    var modulesValue: List<ModuleDetails>? = null
    var propertiesValue: UIProperties? = null
    var styleValue: Style? = null
    while (reader.hasNext()) {
      // Positions 0, 1 and 2 follow the options order of modules, properties and style. -1 is an
      // unrecognized key, which is skipped by both name and value.
      when (reader.selectName(options)) {
        0 -> modulesValue = nullableListOfModuleDetailsAdapter.fromJson(reader)
        1 -> propertiesValue = nullableUIPropertiesAdapter.fromJson(reader)
        2 -> styleValue = nullableStyleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModuleDeclaration(modulesValue, propertiesValue, styleValue)
  }

  override fun toJson(writer: JsonWriter, value_: ModuleDeclaration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("modules")
    nullableListOfModuleDetailsAdapter.toJson(writer, value_.modules)
    writer.name("properties")
    nullableUIPropertiesAdapter.toJson(writer, value_.properties)
    writer.name("style")
    nullableStyleAdapter.toJson(writer, value_.style)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ModuleDeclaration)") }
}
