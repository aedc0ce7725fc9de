/*
 * Converts LoyaltyBalanceResponse to and from a JSON object with the keys "balance" and "type".
 * fromJson reads the keys in any order and skips unknown ones. It records in a bit mask whether
 * "type" was seen, then builds the object through either the plain constructor or a reflected
 * defaults constructor so the declared default type applies. toJson writes both keys.
 */
package com.dorvono.peppersdk.model.api

import com.squareup.moshi.internal.Util

import loyalty.LoyaltyBalanceType

import com.squareup.moshi.JsonReader.Options

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyBalanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyBalanceResponse>() {
  /**
   * The order sets the indices that selectName returns: 0 for "balance" and 1 for "type", matching
   * the branches in fromJson.
   */
  private val options: Options = Options.of("balance", "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "balance")

  private val typeAdapter: JsonAdapter<LoyaltyBalanceType> =
      moshi.adapter(LoyaltyBalanceType::class.java, emptySet(), "type")

  /**
   * Volatile so a constructor looked up by one thread is visible to others; if two threads race,
   * each only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LoyaltyBalanceResponse>? = null

  /**
   * Capacity 44 is the exact length: 21 characters for the prefix, 22 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoyaltyBalanceResponse").append(')') }

  override fun fromJson(reader: JsonReader): LoyaltyBalanceResponse {
    var balance: Double? = null
    var type: LoyaltyBalanceType? = null
    // All bits set means every defaultable parameter still takes its default; "type" is bit 1
    // (value 2), so -1 with that bit cleared is -3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key throws instead of leaving the field unset; a
        // repeated key overwrites the earlier value.
        0 -> balance = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
            "balance", reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Clears the bit of "type" so its default value is not applied.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -3) {
      return LoyaltyBalanceResponse(
          balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
          type = type as LoyaltyBalanceType
          )
    } else {
      // "type" was absent: the synthetic defaults constructor supplies its default value.
      val localConstructor: Constructor<LoyaltyBalanceResponse> = this.constructorRef
          ?: LoyaltyBalanceResponse::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              LoyaltyBalanceType::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          balance ?: throw Util.missingProperty("balance", "balance", reader),
          type,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyBalanceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    doubleAdapter.toJson(writer, value_.balance)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
