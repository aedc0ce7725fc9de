/*
 * Reads and writes an AwardDateTimeRestriction as a JSON object with one optional "startDate"
 * field, and hands the date itself to the DateWrapper adapter looked up from Moshi.
 */
package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import dates.DateWrapper

internal class AwardDateTimeRestrictionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AwardDateTimeRestriction>() {
  /**
   * A selectName result of 0 means the name matched "startDate", and any other name gives -1.
   */
  internal val options: JsonReader.Options = JsonReader.Options.of("startDate")

  internal val startDateAdapter:
      JsonAdapter<DateWrapper?> = moshi.adapter(DateWrapper::class.java, emptySet(),
      "startDate")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): AwardDateTimeRestriction {
    // Stays null when the key is absent, so an empty object yields a restriction with no start
    // date.
    var startDate: DateWrapper? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@AwardDateTimeRestrictionJsonAdapter.options)) {
        // When the key is repeated, the later value replaces the earlier one.
        0 -> startDate = startDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AwardDateTimeRestriction(
        startDate = startDate,
    )
  }

  override fun toJson(writer: JsonWriter, value: AwardDateTimeRestriction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    startDateAdapter.toJson(writer, value.startDate)
    writer.endObject()
  }

  /**
   * The buffer capacity, 46, is the exact length of the text appended.
   */
  override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(AwardDateTimeRestriction)")
      }
}
