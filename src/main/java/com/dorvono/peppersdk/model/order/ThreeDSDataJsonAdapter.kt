/*
 * Converts ThreeDSData to and from JSON using the same key names as its properties. Nested
 * deviceData and challenge objects go to adapters resolved from Moshi for DeviceData and
 * ChallengeData. A single nullable String adapter handles transactionReference, verificationToken
 * and paymentIntentId. Every field is nullable with no default, so fromJson accepts any subset of
 * keys, skips unknown ones and calls the constructor directly.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ThreeDSDataJsonAdapter(moshi: Moshi) : JsonAdapter<ThreeDSData>() {
  private val options: Options = Options.of("deviceData", "challenge",
      "transactionReference", "verificationToken", "paymentIntentId")

  private val deviceDataAdapter: JsonAdapter<ThreeDSData.DeviceData?> =
      moshi.adapter(ThreeDSData.DeviceData::class.java, emptySet(), "deviceData")

  private val challengeAdapter: JsonAdapter<ThreeDSData.ChallengeData?> =
      moshi.adapter(ThreeDSData.ChallengeData::class.java, emptySet(), "challenge")

  /**
   * Shared by the three String fields; the name passed here labels its errors only as
   * transactionReference.
   */
  private val transactionReferenceAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "transactionReference")

  /**
   * Example: {verificationToken: "t", extra: 1} skips extra and yields a ThreeDSData with only
   * verificationToken set and the other four fields null.
   */
  override fun fromJson(reader: JsonReader): ThreeDSData {
    reader.beginObject()

    var deviceData: ThreeDSData.DeviceData? = null
    var challenge: ThreeDSData.ChallengeData? = null
    var transactionReference: String? = null
    var verificationToken: String? = null
    var paymentIntentId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> deviceData = deviceDataAdapter.fromJson(reader)
        1 -> challenge = challengeAdapter.fromJson(reader)
        2 -> transactionReference = transactionReferenceAdapter.fromJson(reader)
        3 -> verificationToken = transactionReferenceAdapter.fromJson(reader)
        4 -> paymentIntentId = transactionReferenceAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ThreeDSData(
      deviceData = deviceData,
      challenge = challenge,
      transactionReference = transactionReference,
      verificationToken = verificationToken,
      paymentIntentId = paymentIntentId
    )
  }

  /**
   * Writes all five keys in order, passing null values to the nested adapters; a null ThreeDSData
   * is refused.
   */
  override fun toJson(writer: JsonWriter, value_: ThreeDSData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceData")
    deviceDataAdapter.toJson(writer, value_.deviceData)
    writer.name("challenge")
    challengeAdapter.toJson(writer, value_.challenge)
    writer.name("transactionReference")
    transactionReferenceAdapter.toJson(writer, value_.transactionReference)
    writer.name("verificationToken")
    transactionReferenceAdapter.toJson(writer, value_.verificationToken)
    writer.name("paymentIntentId")
    transactionReferenceAdapter.toJson(writer, value_.paymentIntentId)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append(
      "GeneratedJsonAdapter(ThreeDSData)")
  }
}
