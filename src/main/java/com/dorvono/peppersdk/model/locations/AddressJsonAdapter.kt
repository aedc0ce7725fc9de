/*
 * Reads and writes an Address as a JSON object keyed fullAddress and googleMapsShortUrl, with one
 * String adapter serving both. An absent key leaves its field null, so even an empty object yields
 * an Address. A repeated key keeps its last value.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Address)") }

    /**
     * Key order here fixes the indexes selectName returns: 0 for fullAddress and 1 for
     * googleMapsShortUrl.
     */
    private val options: Options = Options.of("fullAddress", "googleMapsShortUrl")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fullAddress")

    override fun fromJson(reader: JsonReader): Address {
        var googleMapsShortUrl: String? = null
        var fullAddress: String? = null

        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fullAddress = stringAdapter.fromJson(reader)
                1 -> googleMapsShortUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // On a miss, selectName consumes no name, so the unknown key and then its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Address(
            fullAddress = fullAddress,
            googleMapsShortUrl = googleMapsShortUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("fullAddress")
        stringAdapter.toJson(writer, value.fullAddress)
        writer.name("googleMapsShortUrl")
        stringAdapter.toJson(writer, value.googleMapsShortUrl)
        writer.endObject()
    }
}
