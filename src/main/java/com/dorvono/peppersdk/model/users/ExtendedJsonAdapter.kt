/*
 * Reads and writes Extended, whose two fields are both optional strings that share one String
 * adapter. Because neither field is required, fromJson has no null or missing-key checks and
 * imports no error helpers. Absent keys and JSON nulls both yield null properties.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util4.StringUtils

/**
 * This class is a generated class.
 */
public class ExtendedJsonAdapter(moshi: Moshi) : JsonAdapter<Extended>() {
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("secretDJScreenname",
      "secretDJPassword")

  private val adapterForOf1: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "secretDJScreenname")

  public override fun fromJson(reader: JsonReader): Extended {
    var secretDJScreenname: String? = null
    var secretDJPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optsOf0)) {
        // Values are taken straight from the adapter, so a JSON null is stored as null instead of
        // raising an error.
        0 -> secretDJScreenname = adapterForOf1.fromJson(reader)
        1 -> secretDJPassword = adapterForOf1.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Extended(
        secretDJScreenname = secretDJScreenname,
        secretDJPassword = secretDJPassword
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Extended?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always handed to the writer, even when their value is null. Whether a null
    // pair appears in the output depends on the writer's null settings.
    writer.name("secretDJScreenname")
    adapterForOf1.toJson(writer, value_.secretDJScreenname)
    writer.name("secretDJPassword")
    adapterForOf1.toJson(writer, value_.secretDJPassword)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(30,
      "GeneratedJsonAdapter(Extended)")
}
