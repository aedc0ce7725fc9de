/*
 * Serializes OrderCalculationRequest to and from a six-key JSON object through child adapters that
 * Moshi supplies once, at construction. fromJson gathers each key into a nullable local and skips
 * unrecognised keys. It then checks that the two mandatory fields, scenario and items, were
 * present before building the request. The four optional fields pass through as null when missing
 * or null. toJson writes all six keys in the order they appear in options.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.util4.StringUtils

class OrderCalculationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderCalculationRequest>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order. The "adjustments" key is read into orderLevelAdjustments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scenario", "items", "adjustments", "pendingOrderId", "deliveryLocation", "timeSlot")

    private val scenarioAdapter = moshi.adapter<OrderScenario>(OrderScenario::class.java, emptySet(), "scenario")
    /**
     * The list element type is given through Types.newParameterizedType so Moshi picks an adapter
     * for the element class instead of an untyped list.
     */
    private val itemsAdapter = moshi.adapter<List<OrderRequestItem>>(Types.newParameterizedType(List::class.java, OrderRequestItem::class.java), emptySet(), "items")
    private val orderLevelAdjustmentsAdapter = moshi.adapter<List<OrderRequestAdjustment>>(Types.newParameterizedType(List::class.java, OrderRequestAdjustment::class.java), emptySet(), "orderLevelAdjustments")
    /**
     * Uses the boxed Long class so the adapter's type admits an absent or null pendingOrderId.
     */
    private val pendingOrderIdAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "pendingOrderId")
    private val deliveryLocationAdapter = moshi.adapter<String>(String::class.java, emptySet(), "deliveryLocation")
    private val timeSlotAdapter = moshi.adapter<OrderTimeSlot>(OrderTimeSlot::class.java, emptySet(), "timeSlot")

    override fun fromJson(reader: JsonReader): OrderCalculationRequest {
        var scenario: OrderScenario? = null
        var items: List<OrderRequestItem>? = null
        var orderLevelAdjustments: List<OrderRequestAdjustment>? = null
        var pendingOrderId: Long? = null
        var deliveryLocation: String? = null
        var timeSlot: OrderTimeSlot? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    scenario = scenarioAdapter.fromJson(reader)
                    // An explicit JSON null for a required key is rejected here, before the
                    // remaining keys are read.
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader)
                    }
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    // An empty array is accepted; only a null list is refused.
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                2 -> orderLevelAdjustments = orderLevelAdjustmentsAdapter.fromJson(reader)
                3 -> pendingOrderId = pendingOrderIdAdapter.fromJson(reader)
                4 -> deliveryLocation = deliveryLocationAdapter.fromJson(reader)
                5 -> timeSlot = timeSlotAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // These checks run only after the whole object is consumed, so they catch keys that never
        // appeared. scenario is checked first, so a body lacking both keys reports scenario.
        if (scenario == null) {
            throw Util.missingProperty("scenario", "scenario", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return OrderCalculationRequest(
            scenario = scenario!!,
            items = items!!,
            orderLevelAdjustments = orderLevelAdjustments,
            pendingOrderId = pendingOrderId,
            deliveryLocation = deliveryLocation,
            timeSlot = timeSlot
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderCalculationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Optional fields are handed to their adapters as they are, null included.
        writer.beginObject()
        writer.name("scenario")
        scenarioAdapter.toJson(writer, value_.scenario)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("adjustments")
        orderLevelAdjustmentsAdapter.toJson(writer, value_.orderLevelAdjustments)
        writer.name("pendingOrderId")
        pendingOrderIdAdapter.toJson(writer, value_.pendingOrderId)
        writer.name("deliveryLocation")
        deliveryLocationAdapter.toJson(writer, value_.deliveryLocation)
        writer.name("timeSlot")
        timeSlotAdapter.toJson(writer, value_.timeSlot)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(45, "GeneratedJsonAdapter(OrderCalculationRequest)")
}
