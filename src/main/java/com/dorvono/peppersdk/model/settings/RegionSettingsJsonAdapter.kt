/*
 * Converts RegionSettings to and from a JSON object with six string properties, all read and
 * written through one shared nullable String adapter. fromJson starts every property as null,
 * fills in the ones whose names appear, skips unknown names and then calls the constructor
 * directly. No property has a default, so no mask or reflective constructor is needed. toJson
 * writes all six names in options order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi JsonAdapter for [RegionSettings].
 */
class RegionSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<RegionSettings>() {

    /**
     * selectName returns indices 0 to 5 in this order, and these must match the numbered when
     * branches in fromJson.
     */
    private val options: Options =
        Options.of(
            "code",
            "currencyCode",
            "currencySymbol",
            "distanceUnit",
            "phoneNumberCode",
            "taxLabel",
        )

    /**
     * Shared by every property, not only by code, which is simply the name given with the request.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "code",
        )

    override fun fromJson(reader: JsonReader): RegionSettings {
        // Every local starts as null, so a missing key and an explicit JSON null both give null in
        // the result.
        var code: String? = null
        var currencyCode: String? = null
        var currencySymbol: String? = null
        var distanceUnit: String? = null
        var phoneNumberCode: String? = null
        var taxLabel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value wins. Names not in
            // options come back as -1.
            when (reader.selectName(options)) {
                // code - null allowed
                0 -> code = stringAdapter.fromJson(reader)

                // currencyCode - null allowed
                1 -> currencyCode = stringAdapter.fromJson(reader)

                // currencySymbol - null allowed
                2 -> currencySymbol = stringAdapter.fromJson(reader)

                // distanceUnit - null allowed
                3 -> distanceUnit = stringAdapter.fromJson(reader)

                // phoneNumberCode - null allowed
                4 -> phoneNumberCode = stringAdapter.fromJson(reader)

                // taxLabel - null allowed
                5 -> taxLabel = stringAdapter.fromJson(reader)

                -1 -> {
                    // unknown property in the JSON → skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments pass all six values straight to the constructor, since no parameter has
        // a default that would need tracking.
        return RegionSettings(
            code = code,
            currencyCode = currencyCode,
            currencySymbol = currencySymbol,
            distanceUnit = distanceUnit,
            phoneNumberCode = phoneNumberCode,
            taxLabel = taxLabel,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegionSettings?,
    ) {
        if (value == null) {
            // Null is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each null property is still handed to stringAdapter after its name; how it appears in
        // the output is left to the writer's null handling.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("currencyCode")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("currencySymbol")
        stringAdapter.toJson(writer, value.currencySymbol)
        writer.name("distanceUnit")
        stringAdapter.toJson(writer, value.distanceUnit)
        writer.name("phoneNumberCode")
        stringAdapter.toJson(writer, value.phoneNumberCode)
        writer.name("taxLabel")
        stringAdapter.toJson(writer, value.taxLabel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegionSettings)"
}
