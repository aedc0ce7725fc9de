/*
 * Converts OpeningHours to and from a JSON object with one optional string per weekday. fromJson
 * walks the object's keys, matching each against options by index and passing its value to the
 * shared nullable string adapter, then builds the object from whatever days it saw; toJson writes
 * all seven keys back in the same fixed order.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class OpeningHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpeningHours>() {
    /**
     * The name order here fixes the indices the when branches in fromJson test, so 0 is sunday and
     * 6 is monday; reordering one means reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sunday", "saturday", "friday",
        "thursday", "wednesday", "tuesday", "monday")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "sunday")

    override fun fromJson(reader: JsonReader): OpeningHours {
        reader.beginObject()
        // Each day starts as null, so a day missing from the JSON, or sent as null, stays null in
        // the result.
        var sunday: String? = null
        var saturday: String? = null
        var friday: String? = null
        var thursday: String? = null
        var wednesday: String? = null
        var tuesday: String? = null
        var monday: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sunday = stringAdapter.fromJson(reader)
                1 -> saturday = stringAdapter.fromJson(reader)
                2 -> friday = stringAdapter.fromJson(reader)
                3 -> thursday = stringAdapter.fromJson(reader)
                4 -> wednesday = stringAdapter.fromJson(reader)
                5 -> tuesday = stringAdapter.fromJson(reader)
                6 -> monday = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OpeningHours(
            sunday = sunday,
            saturday = saturday,
            friday = friday,
            thursday = thursday,
            wednesday = wednesday,
            tuesday = tuesday,
            monday = monday
        )
    }

    override fun toJson(writer: JsonWriter, value: OpeningHours?) {
        // A null OpeningHours can't be written by this adapter, so a nullable field holding one
        // needs a null-safe wrapper around it.
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sunday")
        stringAdapter.toJson(writer, value.sunday)
        writer.name("saturday")
        stringAdapter.toJson(writer, value.saturday)
        writer.name("friday")
        stringAdapter.toJson(writer, value.friday)
        writer.name("thursday")
        stringAdapter.toJson(writer, value.thursday)
        writer.name("wednesday")
        stringAdapter.toJson(writer, value.wednesday)
        writer.name("tuesday")
        stringAdapter.toJson(writer, value.tuesday)
        writer.name("monday")
        stringAdapter.toJson(writer, value.monday)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact length of the returned text: 20 characters for GeneratedJsonAdapter
     * plus 14 for (OpeningHours).
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(OpeningHours)") }
}
