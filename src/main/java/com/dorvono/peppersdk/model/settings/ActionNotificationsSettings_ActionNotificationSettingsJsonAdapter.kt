/*
 * Reads and writes the email, sms and push flag group nested in ActionNotificationsSettings.
 * fromJson records in a bitmask which of the three keys it read. When all three were present, it
 * builds the object through the normal constructor. Otherwise it uses a cached reflective
 * constructor that applies the Kotlin defaults for the missing flags. A JSON null for any key
 * throws, and toJson always writes all three keys.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorvono.peppersdk.model.settings.ActionNotificationsSettings.ActionNotificationSettings
import java.lang.reflect.Constructor

class ActionNotificationsSettings_ActionNotificationSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionNotificationSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email", "sms", "push")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "email")

  @Volatile
  private var constructorRef: Constructor<ActionNotificationSettings>? = null

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("ActionNotificationsSettings.ActionNotificationSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): ActionNotificationSettings {
    var email: Boolean? = false
    var sms: Boolean? = false
    var push: Boolean? = false
    // A set bit marks a parameter still at its default: bit 1 for email, 2 for sms, 4 for push.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          email = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
              reader)
          mask = mask and 1.inv()
        }
        1 -> {
          sms = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sms", "sms", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          push = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push", "push", reader)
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
    // -8 is -1 with its low three bits cleared, meaning all three keys were read. With only "sms"
    // present, the mask is -1 and not 2 = -3, so the reflective path runs.
    if (mask == -8) {
      // All parameters with defaults are set, invoke the constructor directly
      return ActionNotificationSettings(
          email = email!!,
          sms = sms!!,
          push = push!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor, then re-use it for any subsequent calls
    val localConstructor: Constructor<ActionNotificationSettings> =
        this.constructorRef ?: ActionNotificationSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The defaults constructor swaps in the default for each parameter whose mask bit is still
    // set, ignoring the placeholder false passed for it. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
        email,
        sms,
        push,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ActionNotificationSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    booleanAdapter.toJson(writer, value.email)
    writer.name("sms")
    booleanAdapter.toJson(writer, value.sms)
    writer.name("push")
    booleanAdapter.toJson(writer, value.push)
    writer.endObject()
  }
}
