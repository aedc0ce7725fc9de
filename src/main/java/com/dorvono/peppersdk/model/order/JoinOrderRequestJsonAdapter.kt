/*
 * Maps JoinOrderRequest to and from a five-key JSON object. fromJson collects each key into a
 * local, skips unknown keys, and builds the request once the object ends. toJson writes all five
 * keys in declaration order. locationId is the only required key and is checked both when read and
 * after the loop. The other fields accept JSON null or absence and stay null.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util4.StringUtils

class JoinOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JoinOrderRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pin", "deliveryLocation", "locationId", "createIfNotFound", "checkId")

    /**
     * One String adapter serves pin, deliveryLocation and checkId, since all three are nullable
     * strings. locationId gets its own instance of the same type.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "pin")
    private val locationIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "locationId")
    /**
     * Built from the boxed Boolean class so the adapter's type can carry a missing or null
     * createIfNotFound.
     */
    private val createIfNotFoundAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "createIfNotFound")

    override fun fromJson(reader: JsonReader): JoinOrderRequest {
        var pin: String? = null
        var deliveryLocation: String? = null
        var locationId: String? = null
        var createIfNotFound: Boolean? = null
        var checkId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one.
                0 -> pin = stringAdapter.fromJson(reader)
                1 -> deliveryLocation = stringAdapter.fromJson(reader)
                2 -> {
                    locationId = locationIdAdapter.fromJson(reader)
                    // A JSON null here fails immediately rather than being treated like an absent
                    // key.
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "locationId", reader)
                    }
                }
                3 -> createIfNotFound = createIfNotFoundAdapter.fromJson(reader)
                4 -> checkId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Catches a body with no locationId key at all, such as {"pin":"1234"}, which the loop
        // lets through.
        if (locationId == null) {
            throw Util.missingProperty("locationId", "locationId", reader)
        }
        return JoinOrderRequest(
            pin = pin,
            deliveryLocation = deliveryLocation,
            locationId = locationId!!,
            createIfNotFound = createIfNotFound,
            checkId = checkId
        )
    }

    override fun toJson(writer: JsonWriter, value_: JoinOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pin")
        stringAdapter.toJson(writer, value_.pin)
        writer.name("deliveryLocation")
        stringAdapter.toJson(writer, value_.deliveryLocation)
        writer.name("locationId")
        locationIdAdapter.toJson(writer, value_.locationId)
        writer.name("createIfNotFound")
        createIfNotFoundAdapter.toJson(writer, value_.createIfNotFound)
        writer.name("checkId")
        stringAdapter.toJson(writer, value_.checkId)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(38, "GeneratedJsonAdapter(JoinOrderRequest)")
}
