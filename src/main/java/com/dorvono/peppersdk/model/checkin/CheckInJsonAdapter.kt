/*
 * Converts CheckIn to and from a JSON object with Moshi. fromJson walks the object's names and
 * matches each one by index against options. It reads every value through the one shared
 * stringAdapter and skips names it does not know. A key that is present but null throws
 * unexpectedNull at once. A key that never appears throws missingProperty only after the object
 * closes. toJson writes the three keys in a fixed order and rejects a null value.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.util4.StringUtils

class CheckInJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckIn>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is locationId, 1 is
     * locationTitle and 2 is _id.
     */
    val options: JsonReader.Options = JsonReader.Options.of("locationId", "locationTitle", "_id")

    /**
     * One String adapter serves all three fields; the "locationId" argument only labels it in
     * error messages.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locationId")
    override fun fromJson(reader: JsonReader): CheckIn {
        var locationId: String? = null
        var locationTitle: String? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options, so {"extra":1, ...} loses
            // extra and still parses.
            when (reader.selectName(this.options)) {
                0 -> locationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationId", "locationId", reader)

                1 -> locationTitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationTitle", "locationTitle", reader)

                // The Kotlin property is id but the JSON key is _id, so the error carries both
                // names.
                2 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "_id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in order, so if locationId and _id are both absent, only
        // locationId is reported.
        return CheckIn(
            locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
            locationTitle = locationTitle
                ?: throw Util.missingProperty("locationTitle", "locationTitle", reader),
            id = id ?: throw Util.missingProperty("id", "_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckIn?) {
        // A nullable value must go through nullSafe(), which writes JSON null without calling this
        // method.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locationId")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("locationTitle")
        stringAdapter.toJson(writer, value.locationTitle)
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(29, "GeneratedJsonAdapter(CheckIn)")
}
