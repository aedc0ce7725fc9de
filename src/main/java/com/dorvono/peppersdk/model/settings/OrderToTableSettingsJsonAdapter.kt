/*
 * Reads and writes OrderToTableSettings as a JSON object of three booleans. fromJson clears one
 * mask bit for each key it finds. When all three are present it calls the constructor directly.
 * Otherwise it calls the reflected default-argument constructor, cached in constructorRef, so
 * missing keys take the class defaults of false.
 */
package com.dorvono.peppersdk.model.settings

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class OrderToTableSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderToTableSettings>() {
  private val options: Options = Options.of("nfcEnabled", "limitLocationRange",
      "multiPartEnabled")

  /**
   * One non-null Boolean adapter serves all three keys; an explicit JSON null for any of them
   * throws via Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "nfcEnabled")

  @Volatile
  private var constructorRef: Constructor<OrderToTableSettings>? = null

  override fun fromJson(reader: JsonReader): OrderToTableSettings {
    var nfcEnabled: Boolean? = false
    var limitLocationRange: Boolean? = false
    var multiPartEnabled: Boolean? = false
    // Bits 0, 1 and 2 stand for nfcEnabled, limitLocationRange and multiPartEnabled; a cleared bit
    // means the key was read.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nfcEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nfcEnabled",
              "nfcEnabled", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          limitLocationRange = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "limitLocationRange", "limitLocationRange", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          multiPartEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "multiPartEnabled", "multiPartEnabled", reader)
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
    // Clearing bits 0 to 2 of -1 gives 0xfffffff8. Example: JSON with only nfcEnabled leaves
    // 0xfffffffe, so the reflective path runs and the other two get their defaults.
    if (mask == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return OrderToTableSettings(
        nfcEnabled = nfcEnabled as Boolean,
        limitLocationRange = limitLocationRange as Boolean,
        multiPartEnabled = multiPartEnabled as Boolean
      )
    } else {
      @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      var localConstructor: Constructor<OrderToTableSettings>? = constructorRef
      if (localConstructor == null) {
        localConstructor = OrderToTableSettings::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The locals still hold false for absent keys, but their set mask bits make the constructor
      // use its defaults instead. The trailing null fills the marker parameter.
      return localConstructor.newInstance(nfcEnabled, limitLocationRange, multiPartEnabled, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderToTableSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nfcEnabled")
    booleanAdapter.toJson(writer, value.nfcEnabled)
    writer.name("limitLocationRange")
    booleanAdapter.toJson(writer, value.limitLocationRange)
    writer.name("multiPartEnabled")
    booleanAdapter.toJson(writer, value.multiPartEnabled)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderToTableSettings)"
}
