/*
 * Converts Tip to and from a JSON object with the required keys scheme and amount. The scheme goes
 * through whatever TipScheme adapter the Moshi instance provides, and the amount through the
 * Double adapter. Both values are collected during one pass over the object and checked for
 * presence only after it closes.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorvono.peppersdk.model.users.TipScheme
import app.util4.StringUtils

/**
 * This class is a generated class.
 */
public class TipJsonAdapter(moshi: Moshi) : JsonAdapter<Tip>() {
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("scheme", "amount")

  private val adapterForOf1: JsonAdapter<TipScheme> = moshi.adapter(TipScheme::class.java, setOf(),
      "scheme")

  /**
   * In Kotlin, Double::class.java is the primitive double type, so this requests Moshi's primitive
   * adapter rather than the boxed one.
   */
  private val adapterForOf2: JsonAdapter<Double> = moshi.adapter(Double::class.java, setOf(),
      "amount")

  public override fun fromJson(reader: JsonReader): Tip {
    var scheme: TipScheme? = null
    var amount: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optsOf0)) {
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("scheme", "scheme", reader)

          scheme = unwrappedValue
        }
        // A JSON null amount throws here rather than becoming 0.0.
        1 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf2.fromJson(reader) ?: throw
              Util.unexpectedNull("amount", "amount", reader)

          amount = unwrappedValue
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"amount":2.5} alone reaches this point with scheme still null and throws a
    // missing-property error for scheme.
    return Tip(
        scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Tip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scheme")
    adapterForOf1.toJson(writer, value_.scheme)
    writer.name("amount")
    // The amount goes back out as a JSON number through the same Double adapter.
    adapterForOf2.toJson(writer, value_.amount)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(25,
      "GeneratedJsonAdapter(Tip)")
}
