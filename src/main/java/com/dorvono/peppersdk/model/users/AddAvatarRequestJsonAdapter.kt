/*
 * Reads and writes AddAvatarRequest as a one-key JSON object. The reader accepts the key anywhere
 * in the object, skips unknown keys, and fails if photo is null or absent. The writer always emits
 * photo.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util4.StringUtils

/**
 * This class is a generated class.
 */
public class AddAvatarRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddAvatarRequest>() {
  /**
   * The prepared name list lets selectName match a key without allocating a string for it.
   */
  private val optsOf0: JsonReader.Options = JsonReader.Options.of("photo")

  private val adapterForOf1: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "photo")

  public override fun fromJson(reader: JsonReader): AddAvatarRequest {
    var photo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // When selectName returns -1 it has not consumed the name, which is why the unknown branch
      // calls skipName before skipValue.
      when (reader.selectName(optsOf0)) {
        0 -> {
          // Non-nullable value must not unexpectedly read `null`.
          val unwrappedValue = adapterForOf1.fromJson(reader) ?: throw
              Util.unexpectedNull("photo", "photo", reader)

          photo = unwrappedValue
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the photo key appears more than once, the last value read wins.
    return AddAvatarRequest(
        photo = photo ?: throw Util.missingProperty("photo", "photo", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AddAvatarRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("photo")
    adapterForOf1.toJson(writer, value_.photo)
    writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(38,
      "GeneratedJsonAdapter(AddAvatarRequest)")
}
