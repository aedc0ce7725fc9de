/*
 * Reads and writes BraintreeSettings as a JSON object with a single "isProduction" boolean.
 * fromJson clears bit 1 of a mask when that key appears. A present key leads to the ordinary
 * constructor, and an absent one leads to a cached reflective constructor that applies the
 * default. A JSON null throws, and unknown keys are skipped.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BraintreeSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BraintreeSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isProduction")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isProduction")

  @Volatile
  private var constructorRef: Constructor<BraintreeSettings>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BraintreeSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): BraintreeSettings {
    var isProduction: Boolean? = false
    // Only the low bit is used; it stays set while isProduction has not been read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isProduction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isProduction",
              "isProduction", reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the key was read, since -1 and not 1 gives -2.
    if (mask == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      return BraintreeSettings(
          isProduction = isProduction!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor, then re-use it for any subsequent calls
    val localConstructor: Constructor<BraintreeSettings> =
        this.constructorRef ?: BraintreeSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Because bit 1 is still set, the constructor ignores the placeholder false and uses the
    // default. The null fills the marker parameter.
    return localConstructor.newInstance(
        isProduction,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BraintreeSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isProduction")
    booleanAdapter.toJson(writer, value.isProduction)
    writer.endObject()
  }
}
