/*
 * Converts UserDeletionSettings to and from a two-key JSON object, routing both Boolean? fields
 * through one shared adapter. fromJson starts both fields as null, fills in whichever recognised
 * keys appear, and skips any other key along with its value. As a result, a missing key and an
 * explicit null give the same result.
 */
package com.dorvono.peppersdk.model.settings

import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserDeletionSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserDeletionSettings>() {
  private val options: Options = Options.of("deleteLoyaltyAccountOnUserDeletion",
      "deletePosAccountOnUserDeletion")

  /**
   * Built once in the constructor and reused for both keys; the field name passed is only a label
   * for this lookup.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "deleteLoyaltyAccountOnUserDeletion")

  public override fun fromJson(reader: JsonReader): UserDeletionSettings {
    var deleteLoyaltyAccountOnUserDeletion: Boolean? = null
    var deletePosAccountOnUserDeletion: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers follow the order of names in options, so reordering that list without
      // changing these branches would swap the two flags.
      when (reader.selectName(options)) {
        0 -> deleteLoyaltyAccountOnUserDeletion = nullableBooleanAdapter.fromJson(reader)
        1 -> deletePosAccountOnUserDeletion = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDeletionSettings(
        deleteLoyaltyAccountOnUserDeletion = deleteLoyaltyAccountOnUserDeletion,
        deletePosAccountOnUserDeletion = deletePosAccountOnUserDeletion
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UserDeletionSettings?) {
      // Both names are always written. Under a JsonWriter without serializeNulls, the name and
      // value of a null flag are left out.
      `value` ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("deleteLoyaltyAccountOnUserDeletion")
      nullableBooleanAdapter.toJson(writer, `value`.deleteLoyaltyAccountOnUserDeletion)
      writer.name("deletePosAccountOnUserDeletion")
      nullableBooleanAdapter.toJson(writer, `value`.deletePosAccountOnUserDeletion)
      writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(42,
      "GeneratedJsonAdapter(UserDeletionSettings)")
}
