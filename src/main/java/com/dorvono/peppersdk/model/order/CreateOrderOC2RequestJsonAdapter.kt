/*
 * Converts CreateOrderOC2Request to and from JSON with Moshi, using one delegate adapter per value
 * type. fromJson reads the ten keys into locals and throws when scenario, locationId or items is
 * null or missing. It clears one mask bit for each of pendingOrderId, isOpen and timeSlot that it
 * finds. When all three are present the ordinary constructor runs; otherwise the Kotlin
 * default-argument constructor, found by reflection and cached in constructorRef, receives the
 * mask so that the absent ones take their declared defaults. toJson writes all ten keys in
 * declaration order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ordering.OrderOption
import app.util4.StringUtils

class CreateOrderOC2RequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateOrderOC2Request>() {
    /**
     * Each name's index is what selectName returns, so the branches 0 to 9 and the mask bits for
     * indices 7, 8 and 9 all depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scenario",
        "locationId",
        "items",
        "adjustments",
        "payments",
        "deliveryLocation",
        "note",
        "pendingOrderId",
        "isOpen",
        "timeSlot"
    )
    private val scenarioAdapter: JsonAdapter<OrderOption> = moshi.adapter(
        OrderOption::class.java,
        setOf<Annotation>(),
        "scenario"
    )

    private val locationIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(),
        "locationId"
    )

    /**
     * A required list; the List type read here matches the MutableList entries in the reflected
     * constructor signature, since both are java.util.List on the JVM.
     */
    private val listItemAdapter: JsonAdapter<List<OrderRequestItem>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderRequestItem::class.java
        ), setOf<Annotation>(), "items"
    )

    /**
     * Nullable-typed, so a JSON null for adjustments is stored instead of rejected;
     * listPaymentAdapter below behaves the same way for payments.
     */
    private val listAdjustmentAdapter: JsonAdapter<List<OrderRequestAdjustment>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderRequestAdjustment::class.java
        ), setOf<Annotation>(), "orderLevelAdjustments"
    )

    private val listPaymentAdapter: JsonAdapter<List<OrderPaymentBlock>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            OrderPaymentBlock::class.java
        ), setOf<Annotation>(), "payments"
    )

    /**
     * Shared by deliveryLocation and note, both of which accept null.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, setOf<Annotation>(), "deliveryLocation")

    /**
     * Boxed Long, so a JSON null reads as null and the type matches Long::class.javaObjectType in
     * the reflected constructor signature.
     */
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, setOf<Annotation>(), "pendingOrderId")

    /**
     * A primitive boolean adapter; fromJson rejects a JSON null for isOpen.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf<Annotation>(), "isOpen")

    private val timeSlotAdapter: JsonAdapter<OrderTimeSlot?> =
        moshi.adapter<OrderTimeSlot?>(OrderTimeSlot::class.java, setOf<Annotation>(), "timeSlot")

    @Volatile
    private var constructorRef: Constructor<CreateOrderOC2Request>? = null

    override fun fromJson(reader: JsonReader): CreateOrderOC2Request {
        reader.beginObject()
        var scenario: OrderOption? = null
        var locationId: String? = null
        var items: List<OrderRequestItem>? = null
        var orderLevelAdjustments: List<OrderRequestAdjustment>? = null
        var payments: List<OrderPaymentBlock>? = null
        var deliveryLocation: String? = null
        var notes: String? = null
        var pendingOrderId: Long? = null
        // Placeholder; when isOpen is absent, bit 8 stays set and the constructor uses the
        // declared default false instead.
        var isOpen: Boolean = false
        var timeSlot: OrderTimeSlot? = null
        // A set bit i asks for parameter i's default; only bits 7 (128), 8 (256) and 9 (512) are
        // ever cleared.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    scenario = this.scenarioAdapter.fromJson(reader)
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader)
                    }
                }
                1 -> {
                    locationId = this.locationIdAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "locationId", reader)
                    }
                }
                2 -> {
                    items = this.listItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                3 -> {
                    // No null check here: a null or an absent adjustments list both reach the
                    // constructor as null, and the same is true for payments, deliveryLocation and
                    // note.
                    orderLevelAdjustments = this.listAdjustmentAdapter.fromJson(reader)
                }
                4 -> {
                    payments = this.listPaymentAdapter.fromJson(reader)
                }
                5 -> {
                    deliveryLocation = this.stringAdapter.fromJson(reader)
                }
                6 -> {
                    notes = this.stringAdapter.fromJson(reader)
                }
                7 -> {
                    pendingOrderId = this.longAdapter.fromJson(reader)
                    // -129 is the complement of 128 and marks pendingOrderId as read even when its
                    // JSON value is null, so that null is passed through instead of the default.
                    mask0 = mask0 and -129
                }
                8 -> {
                    isOpen = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOpen", "isOpen", reader)
                    // Bit 8 is cleared only after a non-null boolean was read, because a null
                    // throws first.
                    mask0 = mask0 and -257
                }
                9 -> {
                    timeSlot = this.timeSlotAdapter.fromJson(reader)
                    // -513 clears bit 9, so an explicit null timeSlot is passed through as null.
                    mask0 = mask0 and -513
                }
            }
        }
        reader.endObject()
        // -897 is -1 minus 128, 256 and 512, meaning all three defaulted keys were present, so the
        // full constructor is called directly.
        return if (mask0 == -897) {
            if (scenario == null) {
                throw Util.missingProperty("scenario", "scenario", reader)
            }
            if (locationId == null) {
                throw Util.missingProperty("locationId", "locationId", reader)
            }
            if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }
            CreateOrderOC2Request(
                scenario,
                locationId,
                items,
                orderLevelAdjustments,
                payments,
                deliveryLocation,
                notes,
                pendingOrderId,
                isOpen,
                timeSlot
            )
        } else {
            // Constructor with default-argument mask, looked up once and cached
            var constructorRef = this.constructorRef ?: CreateOrderOC2Request::class.java.getDeclaredConstructor(
                OrderOption::class.java,
                String::class.java,
                MutableList::class.java,
                MutableList::class.java,
                MutableList::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                OrderTimeSlot::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                this@CreateOrderOC2RequestJsonAdapter.constructorRef = this
            }
            // The required-field checks come after the lookup, so a request missing scenario still
            // caches the constructor before throwing.
            if (scenario == null) {
                throw Util.missingProperty("scenario", "scenario", reader)
            }
            if (locationId == null) {
                throw Util.missingProperty("locationId", "locationId", reader)
            }
            if (items == null) {
                throw Util.missingProperty("items", "items", reader)
            }
            // Example: with none of pendingOrderId, isOpen or timeSlot present, mask0 stays -1 and
            // all three take their defaults; with only isOpen present it is -257, so
            // pendingOrderId and timeSlot use their defaults. The final null fills the marker
            // parameter.
            constructorRef.newInstance(
                scenario, locationId, items,
                orderLevelAdjustments, payments, deliveryLocation, notes,
                pendingOrderId, isOpen, timeSlot, mask0,
                null
            )
        }
    }

    /**
     * Writes all ten keys on every call; null optional values are emitted or dropped according to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CreateOrderOC2Request?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("scenario")
            this.scenarioAdapter.toJson(writer, value_.scenario)
            writer.name("locationId")
            this.locationIdAdapter.toJson(writer, value_.locationId)
            writer.name("items")
            this.listItemAdapter.toJson(writer, value_.items)
            writer.name("adjustments")
            this.listAdjustmentAdapter.toJson(writer, value_.orderLevelAdjustments)
            writer.name("payments")
            this.listPaymentAdapter.toJson(writer, value_.payments)
            writer.name("deliveryLocation")
            this.stringAdapter.toJson(writer, value_.deliveryLocation)
            writer.name("note")
            this.stringAdapter.toJson(writer, value_.notes)
            writer.name("pendingOrderId")
            this.longAdapter.toJson(writer, value_.pendingOrderId)
            writer.name("isOpen")
            this.booleanAdapter.toJson(writer, value_.isOpen)
            writer.name("timeSlot")
            this.timeSlotAdapter.toJson(writer, value_.timeSlot)
            writer.endObject()
        }
    }

    /**
     * The integer 43 equals the character count of the adapter name text.
     */
    override fun toString(): String {
        return StringUtils.concatIntAndString(
            43,
            "GeneratedJsonAdapter(CreateOrderOC2Request)"
        )
    }
}
