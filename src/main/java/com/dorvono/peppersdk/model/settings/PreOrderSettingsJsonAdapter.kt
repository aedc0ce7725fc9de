/*
 * Reads and writes PreOrderSettings as a JSON object of three integers. fromJson records each key
 * it finds by clearing a mask bit. If all three are present it calls the constructor directly.
 * Otherwise it calls the reflected default-argument constructor, cached in constructorRef, so
 * absent values become 0.
 */
package com.dorvono.peppersdk.model.settings

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class PreOrderSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PreOrderSettings>() {
  private val options: Options = Options.of("readyPeriodStart", "readyPeriodEnd",
      "readyPeriodPadding")

  /**
   * Non-null Int adapter shared by all three keys; a JSON null for any of them throws via
   * Util.unexpectedNull.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "readyPeriodStart")

  @Volatile
  private var constructorRef: Constructor<PreOrderSettings>? = null

  override fun fromJson(reader: JsonReader): PreOrderSettings {
    var readyPeriodStart: Int? = 0
    var readyPeriodEnd: Int? = 0
    var readyPeriodPadding: Int? = 0
    // Bits 0, 1 and 2 track readyPeriodStart, readyPeriodEnd and readyPeriodPadding; each case
    // below clears its own bit.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          readyPeriodStart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readyPeriodStart",
              "readyPeriodStart", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          readyPeriodEnd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readyPeriodEnd",
              "readyPeriodEnd", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          readyPeriodPadding = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "readyPeriodPadding", "readyPeriodPadding", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three read gives 0xfffffff8. Example: only readyPeriodEnd present leaves 0xfffffffd, so
    // the reflective path runs and the other two take their defaults.
    if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PreOrderSettings(
        readyPeriodStart = readyPeriodStart as Int,
        readyPeriodEnd = readyPeriodEnd as Int,
        readyPeriodPadding = readyPeriodPadding as Int
      )
    } else {
      @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      var localConstructor: Constructor<PreOrderSettings>? = constructorRef
      if (localConstructor == null) {
        // Looked up once and stored in constructorRef. The signature is the three ints, the Int
        // mask, and the marker type for the default-argument constructor.
        localConstructor = PreOrderSettings::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter. Locals left at 0 for absent keys are ignored
      // wherever the mask bit is set.
      return localConstructor.newInstance(readyPeriodStart, readyPeriodEnd, readyPeriodPadding, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PreOrderSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("readyPeriodStart")
    intAdapter.toJson(writer, value.readyPeriodStart)
    writer.name("readyPeriodEnd")
    intAdapter.toJson(writer, value.readyPeriodEnd)
    writer.name("readyPeriodPadding")
    intAdapter.toJson(writer, value.readyPeriodPadding)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PreOrderSettings)"
}
