/*
 * Maps CapturePhoneNumberOnOrderSettings to and from a JSON object whose only key, "PREORDER",
 * differs from the property name enabledForPreOrder. fromJson tracks with a one-bit mask whether
 * that key was read. If it was, the plain constructor runs. If not, a reflective defaults
 * constructor supplies the false default; it is looked up once and cached in constructorRef.
 * Unknown keys are skipped and a JSON null throws.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CapturePhoneNumberOnOrderSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CapturePhoneNumberOnOrderSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("PREORDER")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabledForPreOrder")

  @Volatile
  private var constructorRef: Constructor<CapturePhoneNumberOnOrderSettings>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CapturePhoneNumberOnOrderSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): CapturePhoneNumberOnOrderSettings {
    var enabledForPreOrder: Boolean? = false
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error names both the property and its JSON key, so a null can be traced from
          // either side.
          enabledForPreOrder = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enabledForPreOrder", "PREORDER", reader)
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
    // The key was read: -1 with bit 1 cleared is -2.
    if (mask == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      return CapturePhoneNumberOnOrderSettings(
          enabledForPreOrder = enabledForPreOrder!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor, then re-use it for any subsequent calls
    val localConstructor: Constructor<CapturePhoneNumberOnOrderSettings> =
        this.constructorRef ?:
        CapturePhoneNumberOnOrderSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // With the default bit still set, the false passed first is replaced by the default, and the
    // final null fills the marker parameter.
    return localConstructor.newInstance(
        enabledForPreOrder,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CapturePhoneNumberOnOrderSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("PREORDER")
    booleanAdapter.toJson(writer, value.enabledForPreOrder)
    writer.endObject()
  }
}
