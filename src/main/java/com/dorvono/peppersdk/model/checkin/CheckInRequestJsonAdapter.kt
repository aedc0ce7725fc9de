/*
 * Parses and writes CheckInRequest with Moshi and tracks its two defaulted fields with a bit mask.
 * fromJson starts the mask at -1, clears bit 2 when it reads type and clears bit 3 when it reads
 * trigger. If both were read, it calls the normal constructor. If not, it calls Kotlin's synthetic
 * defaults constructor, which it finds by reflection and caches in constructorRef. It passes the
 * mask so that each bit still set selects a default. userId and locationId are required on both
 * paths.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

class CheckInRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckInRequest>() {

    /**
     * The index order must match the when branches: 0 is userId, 1 is locationId, 2 is type and 3
     * is trigger.
     */
    val options: JsonReader.Options = JsonReader.Options.of("userId", "locationId", "type", "trigger")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two threads may both
     * look it up before either one stores it.
     */
    @Volatile
    var constructorRef: Constructor<CheckInRequest>? = null
    override fun fromJson(reader: JsonReader): CheckInRequest {
        var userId: String? = null
        var locationId: String? = null
        var type: String? = null
        var trigger: String? = null
        // Bit i stands for constructor parameter i, and a set bit means "use the default"; only
        // bits 2 and 3 are ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                1 -> locationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locationId", "locationId", reader)

                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 2 turns -1 into -5.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    trigger = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trigger", "trigger", reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 2 and 3 cleared (-1 - 4 - 8), which means both defaulted fields came
        // from JSON, so type and trigger are non-null for the casts below.
        if (mask0 == -13) {
            return CheckInRequest(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
                type = type as String,
                trigger = trigger as String
            )
        } else {
            // Some defaulted properties were absent; let the synthetic defaults constructor fill them in.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // Kotlin's synthetic defaults constructor takes the four Strings, then the int
                // mask, then a marker argument.
                localConstructorRef = CheckInRequest::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Example: JSON with type but no trigger leaves the mask at -5. Bit 3 is still set, so
            // the null passed for trigger is replaced with "GEO". The final null fills the marker
            // slot.
            return localConstructorRef.newInstance(
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
                type,
                trigger,
                mask0,
                null
            )
        }
    }

    /**
     * All four keys are written, defaults included, so the output always carries type and trigger.
     */
    override fun toJson(writer: JsonWriter, value: CheckInRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("locationId")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("trigger")
        stringAdapter.toJson(writer, value.trigger)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(36, "GeneratedJsonAdapter(CheckInRequest)")
}
