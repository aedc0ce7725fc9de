/*
 * Reads and writes PaymentsSettings as a JSON object with a single mode key, handing the value to
 * the PaymentsMode adapter. No parameter has a default, so there is no mask or reflection and the
 * constructor is always called directly.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import payment.PaymentsMode

class PaymentsSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentsSettings>() {
  private val options: Options = Options.of("mode")

  private val modeAdapter: JsonAdapter<PaymentsMode?> = moshi.adapter(PaymentsMode::class.java,
      emptySet(), "mode")

  override fun fromJson(reader: JsonReader): PaymentsSettings {
    var mode: PaymentsMode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated mode key overwrites the earlier value; a JSON null gives a null mode.
        0 -> mode = modeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no mode key still yields an instance, with mode null.
    return PaymentsSettings(
      mode = mode
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentsSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    modeAdapter.toJson(writer, value.mode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentsSettings)"
}
