/*
 * Maps ModuleProperties to and from a three-key JSON object, with one delegate adapter per field.
 * Every field is nullable, so fromJson needs no mask, reflection or missing-property check. It
 * always calls the primary constructor.
 */
package com.dorvono.peppersdk.model.view

import com.dorvono.peppersdk.model.awards.AwardVisualisation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import app.util4.StringUtils

class ModulePropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleProperties>() {
  /**
   * The list order sets selectName's indexes: 0 is defaultRegion, 1 is visualisation and 2 is
   * balanceId.
   */
  private val options: Options = Options.of("defaultRegion", "visualisation",
      "balanceId")

  private val defaultRegionAdapter:
      JsonAdapter<Region?> = moshi.adapter(Region::class.java, emptySet(), "defaultRegion")

  private val visualisationAdapter: JsonAdapter<AwardVisualisation?> =
      moshi.adapter(AwardVisualisation::class.java, emptySet(), "visualisation")

  private val balanceIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "balanceId")

  override fun fromJson(reader: JsonReader): ModuleProperties {
    reader.beginObject()
    var defaultRegion: Region? = null
    var visualisation: AwardVisualisation? = null
    var balanceId: String? = null
    // An absent key leaves its local null, a key seen twice keeps its last value, and unknown keys
    // are skipped along with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> defaultRegion = defaultRegionAdapter.fromJson(reader)
        1 -> visualisation = visualisationAdapter.fromJson(reader)
        2 -> balanceId = balanceIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ModuleProperties(defaultRegion, visualisation, balanceId)
  }

  override fun toJson(writer: JsonWriter, value: ModuleProperties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all three keys in the same order the reader lists them.
    writer.beginObject()
    writer.name("defaultRegion")
    defaultRegionAdapter.toJson(writer, value.defaultRegion)
    writer.name("visualisation")
    visualisationAdapter.toJson(writer, value.visualisation)
    writer.name("balanceId")
    balanceIdAdapter.toJson(writer, value.balanceId)
    writer.endObject()
  }

  override fun toString(): String {
    return StringUtils.concatIntAndString(38, "GeneratedJsonAdapter(ModuleProperties)")
  }
}
