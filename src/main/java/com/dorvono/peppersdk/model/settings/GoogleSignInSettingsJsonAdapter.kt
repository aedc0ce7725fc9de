/*
 * Converts GoogleSignInSettings to and from a JSON object with three optional string keys. None of
 * the properties has a default, so fromJson always calls the constructor directly and needs no
 * mask or reflection. Keys that are missing or unknown leave the matching value null or are
 * skipped. toJson writes all three keys through the same shared string adapter.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoogleSignInSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoogleSignInSettings>() {
    override fun fromJson(reader: JsonReader): GoogleSignInSettings {
        var nullableString2: String? = null
        var nullableString3: String? = null
        var nullableString4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A missing key leaves its local null. If a key is repeated, the last value wins.
                0 -> nullableString2 = stringAdapter.fromJson(reader)
                1 -> nullableString3 = stringAdapter.fromJson(reader)
                2 -> nullableString4 = stringAdapter.fromJson(reader)

                -1 -> {
                    // Unmatched names are not consumed by selectName, so both the name and its
                    // value must be skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoogleSignInSettings(nullableString2, nullableString3, nullableString4)
    }

    override fun toJson(writer: JsonWriter, value: GoogleSignInSettings?) {
        // Null is refused rather than written, so callers needing nullable output must wrap this
        // adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("webClientId")
        stringAdapter.toJson(writer, value.webClientId)
        writer.name("androidClientId")
        stringAdapter.toJson(writer, value.androidClientId)
        writer.name("iosClientId")
        stringAdapter.toJson(writer, value.iosClientId)
        writer.endObject()
    }

    override fun toString() = buildString(42) { append("GeneratedJsonAdapter(GoogleSignInSettings)") }

    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String?>

    init {
        val set = emptySet<Annotation>()
        // The list positions must stay aligned with the branch numbers 0 to 2 in fromJson.
        this.options = JsonReader.Options.of(*arrayOf("webClientId", "androidClientId", "iosClientId"))
        stringAdapter = moshi.adapter(java.lang.String::class.java, set, "webClientId")
    }
}
