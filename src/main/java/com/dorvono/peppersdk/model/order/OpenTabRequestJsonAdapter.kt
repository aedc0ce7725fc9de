/*
 * Converts OpenTabRequest to and from JSON while honouring the constructor's default values when
 * keys are missing. fromJson reads the three keys into locals and records in a bit mask which
 * defaulted parameters were supplied. If both were supplied, it calls the constructor directly.
 * Otherwise it calls the synthetic defaults constructor through reflection, which fills in each
 * parameter whose bit is still set. toJson writes all three keys unconditionally.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.util4.StringUtils

class OpenTabRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OpenTabRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locationId", "deliveryLocation", "scenario")

    private val locationIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "locationId")
    private val deliveryLocationAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deliveryLocation")
    private val scenarioAdapter = moshi.adapter<OrderScenario>(OrderScenario::class.java, emptySet(), "scenario")

    /**
     * Caches the defaults constructor found by reflection. It is volatile so a value stored by one
     * thread is visible to others, though concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<OpenTabRequest>? = null

    override fun fromJson(reader: JsonReader): OpenTabRequest {
        var locationId: String? = null
        var deliveryLocation: String? = null
        var scenario: OrderScenario? = null
        // All bits set means every parameter still takes its default. Bit 1 (value 2) stands for
        // deliveryLocation and bit 2 (value 4) for scenario.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locationId = locationIdAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "locationId", reader)
                    }
                }
                1 -> {
                    deliveryLocation = deliveryLocationAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed rather than the default, which here is also null.
                    mask = mask and 2.inv()
                }
                2 -> {
                    scenario = scenarioAdapter.fromJson(reader)
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader)
                    }
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, meaning both optional keys were seen.
        // Otherwise, for example when only locationId is given, mask stays -1 and the reflective
        // path fills deliveryLocation with null and scenario with TAB.
        if (mask == 0xfffffff9.toInt()) {
            if (locationId == null) {
                throw Util.missingProperty("locationId", "locationId", reader)
            }
            return OpenTabRequest(
                locationId = locationId,
                deliveryLocation = deliveryLocation,
                scenario = scenario as OrderScenario
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: (OpenTabRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, OrderScenario::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it })
            if (locationId == null) {
                throw Util.missingProperty("locationId", "locationId", reader)
            }
            return localConstructor.newInstance(locationId, deliveryLocation, scenario, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OpenTabRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("locationId")
        locationIdAdapter.toJson(writer, value_.locationId)
        writer.name("deliveryLocation")
        deliveryLocationAdapter.toJson(writer, value_.deliveryLocation)
        writer.name("scenario")
        scenarioAdapter.toJson(writer, value_.scenario)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(36, "GeneratedJsonAdapter(OpenTabRequest)")
}
