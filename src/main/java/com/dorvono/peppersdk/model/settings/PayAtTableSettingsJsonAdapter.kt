/*
 * Reads and writes PayAtTableSettings as a JSON object with four keys. Only the two boolean flags
 * affect the mask. The URL and retrieval mode are passed through as read, or null when absent. A
 * complete mask selects the direct constructor; otherwise the reflected default-argument
 * constructor, cached in constructorRef, fills in missing flags.
 */
package com.dorvono.peppersdk.model.settings

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import payment.BillRetrievalMode

class PayAtTableSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayAtTableSettings>() {
  private val options: Options = Options.of("nfcEnabled", "limitLocationRange",
      "noTableCheckFoundUrl", "retrievalBy")

  /**
   * Shared by both flags and non-null: an explicit null for either flag throws rather than falling
   * back to false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "nfcEnabled")

  /**
   * Nullable adapters: a JSON null or a missing key leaves noTableCheckFoundUrl and retrievalBy
   * null without error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "noTableCheckFoundUrl")

  private val retrievalByAdapter: JsonAdapter<BillRetrievalMode?> =
      moshi.adapter(BillRetrievalMode::class.java, emptySet(), "retrievalBy")

  @Volatile
  private var constructorRef: Constructor<PayAtTableSettings>? = null

  override fun fromJson(reader: JsonReader): PayAtTableSettings {
    var nfcEnabled: Boolean? = false
    var limitLocationRange: Boolean? = false
    var noTableCheckFoundUrl: String? = null
    var retrievalBy: BillRetrievalMode? = null
    // Bit 0 marks nfcEnabled and bit 1 limitLocationRange as read. The bits for the last two
    // parameters stay set, but those parameters have no defaults to apply.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nfcEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nfcEnabled",
              "nfcEnabled", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          limitLocationRange = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "limitLocationRange", "limitLocationRange", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> noTableCheckFoundUrl = stringAdapter.fromJson(reader)
        3 -> retrievalBy = retrievalByAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both flags present clears bits 0 and 1 of -1, giving 0xfffffffc. Example: JSON with only
    // retrievalBy leaves -1, so both flags take their default of false.
    if (mask == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PayAtTableSettings(
        nfcEnabled = nfcEnabled as Boolean,
        limitLocationRange = limitLocationRange as Boolean,
        noTableCheckFoundUrl = noTableCheckFoundUrl,
        retrievalBy = retrievalBy
      )
    } else {
      @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
      var localConstructor: Constructor<PayAtTableSettings>? = constructorRef
      if (localConstructor == null) {
        // Parameter types follow the class: primitive booleans, then String and BillRetrievalMode,
        // then the Int mask and the marker type for the default-argument constructor.
        localConstructor = PayAtTableSettings::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, String::class.java, BillRetrievalMode::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor.newInstance(nfcEnabled, limitLocationRange, noTableCheckFoundUrl, retrievalBy,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PayAtTableSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nfcEnabled")
    booleanAdapter.toJson(writer, value.nfcEnabled)
    writer.name("limitLocationRange")
    booleanAdapter.toJson(writer, value.limitLocationRange)
    writer.name("noTableCheckFoundUrl")
    stringAdapter.toJson(writer, value.noTableCheckFoundUrl)
    writer.name("retrievalBy")
    retrievalByAdapter.toJson(writer, value.retrievalBy)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PayAtTableSettings)"
}
