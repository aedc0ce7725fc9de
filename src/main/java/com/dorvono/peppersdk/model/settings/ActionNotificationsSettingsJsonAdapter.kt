/*
 * Reads and writes ActionNotificationsSettings as a JSON object with "ORDER_COMPLETED" and
 * "ORDER_USER_BILLED" keys, passing each value to one shared adapter for the nested flag group.
 * Both fields are optional: a missing key leaves its field null, and unknown keys are skipped.
 * toJson writes both keys on every call and hands nulls straight to the nested adapter.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dorvono.peppersdk.model.settings.ActionNotificationsSettings.ActionNotificationSettings

class ActionNotificationsSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionNotificationsSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ORDER_COMPLETED",
      "ORDER_USER_BILLED")

  /**
   * One adapter serves both keys because both fields share the nested type.
   */
  private val settingsAdapter: JsonAdapter<ActionNotificationSettings> =
      moshi.adapter(ActionNotificationSettings::class.java, emptySet(), "orderCompletedSettings")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ActionNotificationsSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): ActionNotificationsSettings {
    var orderCompletedSettings: ActionNotificationSettings? = null
    var orderUserBilledSettings: ActionNotificationSettings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the boolean fields in the nested adapter, this makes no null check, so whatever
        // the adapter returns is stored, including null.
        0 -> orderCompletedSettings = settingsAdapter.fromJson(reader)
        1 -> orderUserBilledSettings = settingsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionNotificationsSettings(
        orderCompletedSettings = orderCompletedSettings,
        orderUserBilledSettings = orderUserBilledSettings
    )
  }

  override fun toJson(writer: JsonWriter, value: ActionNotificationsSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ORDER_COMPLETED")
    // A null field is passed to the nested adapter rather than skipped, so the key is written
    // whether or not the field is null.
    settingsAdapter.toJson(writer, value.orderCompletedSettings)
    writer.name("ORDER_USER_BILLED")
    settingsAdapter.toJson(writer, value.orderUserBilledSettings)
    writer.endObject()
  }
}
