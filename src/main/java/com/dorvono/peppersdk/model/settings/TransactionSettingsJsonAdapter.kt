/*
 * Maps TransactionSettings to and from a JSON object with minimumAmount and maximumAmount, reading
 * and writing both through one shared nullable Double adapter. Keys not in options are skipped. If
 * a key repeats, the later value overwrites the earlier one.
 */
package com.dorvono.peppersdk.model.settings

import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TransactionSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionSettings>() {
  private val options: Options = Options.of("minimumAmount", "maximumAmount")

  /**
   * The field name given here only labels this lookup; the same adapter instance also serves
   * maximumAmount.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "minimumAmount")

  public override fun fromJson(reader: JsonReader): TransactionSettings {
    var minimumAmount: Double? = null
    var maximumAmount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minimumAmount = nullableDoubleAdapter.fromJson(reader)
        1 -> maximumAmount = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields both limits as null.
    return TransactionSettings(
        minimumAmount = minimumAmount,
        maximumAmount = maximumAmount
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: TransactionSettings?) {
      // The adapter itself rejects a null object; only a nullSafe() wrapper writes JSON null.
      `value` ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("minimumAmount")
      nullableDoubleAdapter.toJson(writer, `value`.minimumAmount)
      writer.name("maximumAmount")
      nullableDoubleAdapter.toJson(writer, `value`.maximumAmount)
      writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(41,
      "GeneratedJsonAdapter(TransactionSettings)")
}
