/*
 * Converts TimeSlotModel to and from a JSON object with the keys start, end and available.
 * fromJson walks the object once, matching each key against a prepared option list and filling
 * nullable locals. It builds the model only after the object closes, so the keys may arrive in any
 * order. toJson writes the three keys in a fixed order through the same delegate adapters.
 */
package com.dorvono.peppersdk.model.timeslot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import app.util4.StringUtils

/**
 * This class is a generated class.
 */
public class TimeSlotModelJsonAdapter(moshi: Moshi) : JsonAdapter<TimeSlotModel>() {
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("start", "end", "available")

  /**
   * One Date adapter serves both start and end, so the Moshi instance passed to the constructor
   * must be able to supply an adapter for Date.
   */
  private val adapterForOf1: JsonAdapter<Date> = moshi.adapter(Date::class.java, setOf(), "start")

  private val adapterForOf2: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "available")

  public override fun fromJson(reader: JsonReader): TimeSlotModel {
    var start: Date? = null
    var end: Date? = null
    var available: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in optsOf0, so branches 0, 1 and 2 must stay in the
      // order start, end, available. If a key is repeated, the later value overwrites the earlier
      // one.
      when (reader.selectName(optsOf0)) {
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("start", "start", reader)

          start = unwrappedValue
        }
        1 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("end", "end", reader)

          end = unwrappedValue
        }
        2 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf2.fromJson(reader) ?: throw
              Util.unexpectedNull("available", "available", reader)

          available = unwrappedValue
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only here, after the whole object has been read. An explicit JSON
    // null fails earlier, inside the loop.
    return TimeSlotModel(
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        available = available ?: throw Util.missingProperty("available", "available", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimeSlotModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    adapterForOf1.toJson(writer, value_.start)
    writer.name("end")
    adapterForOf1.toJson(writer, value_.end)
    writer.name("available")
    adapterForOf2.toJson(writer, value_.available)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(35,
      "GeneratedJsonAdapter(TimeSlotModel)")
}
