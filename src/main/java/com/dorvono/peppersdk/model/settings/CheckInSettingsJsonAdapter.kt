/*
 * Converts CheckInSettings to and from a JSON object of three boolean keys. fromJson reads the
 * keys in any order, skips unknown ones, throws on a null value, and clears one mask bit for each
 * key it reads. If all three were read, it calls the constructor directly. Otherwise it calls a
 * reflective defaults constructor, cached after the first lookup, which fills each unread flag
 * with false. toJson writes all three keys in a fixed order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckInSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CheckInSettings>() {
  /**
   * Option positions 0, 1 and 2 decide the branch indices in fromJson and the mask bits 1, 2 and
   * 4. When adding a key, keep all three aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requireProfilePhoto",
      "suggestOnAnchor", "limitLocationRange")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "requireProfilePhoto")

  @Volatile
  private var constructorRef: Constructor<CheckInSettings>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CheckInSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): CheckInSettings {
    var requireProfilePhoto: Boolean? = false
    var suggestOnAnchor: Boolean? = false
    var limitLocationRange: Boolean? = false
    // Every bit starts set, meaning every parameter is still to be defaulted.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          requireProfilePhoto = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("requireProfilePhoto", "requireProfilePhoto", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          suggestOnAnchor = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("suggestOnAnchor", "suggestOnAnchor", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          limitLocationRange = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("limitLocationRange", "limitLocationRange", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // JSON with only "suggestOnAnchor" gives -1 and not 2 = -3, which is not -8. The reflective
    // path then runs and defaults the other two flags.
    if (mask == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return CheckInSettings(
          requireProfilePhoto = requireProfilePhoto!!,
          suggestOnAnchor = suggestOnAnchor!!,
          limitLocationRange = limitLocationRange!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor, then re-use it for any subsequent calls
    val localConstructor: Constructor<CheckInSettings> =
        this.constructorRef ?: CheckInSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Storing the lookup result lets later calls skip getDeclaredConstructor.
      this.constructorRef = it
    }
    // Arguments follow the constructor's order: the three flags, then the mask, then null for the
    // marker parameter.
    return localConstructor.newInstance(
        requireProfilePhoto,
        suggestOnAnchor,
        limitLocationRange,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckInSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requireProfilePhoto")
    booleanAdapter.toJson(writer, value.requireProfilePhoto)
    writer.name("suggestOnAnchor")
    booleanAdapter.toJson(writer, value.suggestOnAnchor)
    writer.name("limitLocationRange")
    booleanAdapter.toJson(writer, value.limitLocationRange)
    writer.endObject()
  }
}
