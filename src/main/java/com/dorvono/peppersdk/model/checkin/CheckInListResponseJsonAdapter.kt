/*
 * Reads and writes CheckInListResponse with Moshi and hands the array to a list adapter that Moshi
 * builds for CheckIn elements. fromJson takes only the "checkins" key and skips any other. It
 * fails if that key is null or absent. toJson writes just that one key.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.util4.StringUtils

class CheckInListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckInListResponse>() {

    val options: JsonReader.Options = JsonReader.Options.of("checkins")

    /**
     * Moshi serves List<CheckIn> through its collection adapter, which looks up the CheckIn
     * element adapter, so each array item follows that adapter's rules.
     */
    val listOfCheckInAdapter: JsonAdapter<List<CheckIn>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                CheckIn::class.java
            ), emptySet(), "checkIns"
        )

    override fun fromJson(reader: JsonReader): CheckInListResponse {
        var checkIns: List<CheckIn>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An empty array gives an empty list; only a JSON null here fails.
                0 -> checkIns = listOfCheckInAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("checkIns", "checkins", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body of {} reaches this point with checkIns still null and throws missingProperty for
        // "checkins".
        return CheckInListResponse(
            checkIns = checkIns ?: throw Util.missingProperty("checkIns", "checkins", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckInListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checkins")
        listOfCheckInAdapter.toJson(writer, value.checkIns)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(41, "GeneratedJsonAdapter(CheckInListResponse)")
}
