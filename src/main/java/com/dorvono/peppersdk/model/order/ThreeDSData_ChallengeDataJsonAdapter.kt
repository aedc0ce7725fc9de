/*
 * Converts ThreeDSData.ChallengeData to and from JSON with the keys reference and returnUrl, both
 * nullable Strings read and written through one shared adapter. fromJson skips unknown keys and
 * leaves absent ones null, so {} gives ChallengeData(null, null). toJson writes both keys and
 * refuses a null value.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ThreeDSData_ChallengeDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ThreeDSData.ChallengeData>() {
  private val options: Options = Options.of("reference", "returnUrl")

  private val referenceAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reference")

  override fun fromJson(reader: JsonReader): ThreeDSData.ChallengeData {
    reader.beginObject()

    var reference: String? = null
    var returnUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> reference = referenceAdapter.fromJson(reader)
        // referenceAdapter also reads returnUrl; a repeated key overwrites the earlier value.
        1 -> returnUrl = referenceAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ThreeDSData.ChallengeData(
      reference = reference,
      returnUrl = returnUrl
    )
  }

  /**
   * Both keys are written even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: ThreeDSData.ChallengeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reference")
    referenceAdapter.toJson(writer, value_.reference)
    writer.name("returnUrl")
    referenceAdapter.toJson(writer, value_.returnUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) { append(
      "GeneratedJsonAdapter(ThreeDSData.ChallengeData)")
  }
}
