/*
 * Converts OrderV4Adjustment to and from its JSON object, using the wire names declared on the
 * model such as "type", "deleted" and "charges". fromJson reads the names in any order into local
 * variables and tracks in a bit mask which defaulted properties arrived. It then builds the object
 * either with the primary constructor or, when a default is needed, with a reflectively found
 * constructor that takes the mask. toJson writes all fourteen wire fields back in a fixed order;
 * couponCode is derived from description and is never written.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ordering.AdjustmentType
import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor

class OrderV4AdjustmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderV4Adjustment>() {

    /**
     * selectName returns a name's position in this list, so the when-branch numbers in fromJson
     * must keep this exact order.
     */
    private val options: Options = Options.of("id", "userId", "awardId", "quantity", "description", "type", "taxToAdd", "value", "taxAdded", "deleted", "isAllocation", "paymentId", "charges", "chargesTaxToAdd")

    /**
     * One adapter per value type is shared by every property of that type; the last argument only
     * names the property in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "quantity")

    private val adjustmentTypeAdapter: JsonAdapter<AdjustmentType?> = moshi.adapter(AdjustmentType::class.java, emptySet(), "adjustmentType")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "taxToAdd")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDeleted")

    /**
     * Looked up lazily on the first object that needs a default. Two threads may both look it up,
     * but each stores the same constructor, so the later write only repeats the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<OrderV4Adjustment>? = null

    override fun fromJson(reader: JsonReader): OrderV4Adjustment {
        var id: String? = null
        var userId: String? = null
        var awardId: String? = null
        var quantity: Int = 0
        var description: String? = null
        var adjustmentType: AdjustmentType? = null
        var taxToAdd: Double = 0.0
        var value: Double = 0.0
        var taxAdded: Double = 0.0
        var isDeleted: Boolean = false
        var isAllocation: Boolean = false
        var paymentId: String? = null
        var chargeDiscount: Double = 0.0
        var chargeDiscountTaxToAdd: Double = 0.0
        // Each bit still set marks a property whose default value is needed
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, while an absent "id" fails
                // only after the loop with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // Nullable properties without a default keep null when absent and touch no mask
                // bit.
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> awardId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                5 -> {
                    adjustmentType = adjustmentTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    taxToAdd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxToAdd", "taxToAdd", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    value = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    taxAdded = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAdded", "taxAdded", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDeleted", "deleted", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isAllocation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAllocation", "isAllocation", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> paymentId = nullableStringAdapter.fromJson(reader)
                12 -> {
                    chargeDiscount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeDiscount", "charges", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    chargeDiscountTaxToAdd = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargeDiscountTaxToAdd", "chargesTaxToAdd", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // The nine defaulted properties clear 8+0x20+0x40+0x80+0x100+0x200+0x400+0x1000+0x2000 =
        // 14312, and -1 minus 14312 is -14313, so equality means all nine were read. If only
        // "quantity" is missing, the mask is -14305 and the branch below runs, giving quantity its
        // default of 0.
        if (mask0 == -14313) {
            // Every property with a default was present: use the primary constructor
            return OrderV4Adjustment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                userId = userId,
                awardId = awardId,
                quantity = quantity,
                description = description ?: throw Util.missingProperty("description", "description", reader),
                adjustmentType = adjustmentType,
                taxToAdd = taxToAdd,
                value = value,
                taxAdded = taxAdded,
                isDeleted = isDeleted,
                isAllocation = isAllocation,
                paymentId = paymentId,
                chargeDiscount = chargeDiscount,
                chargeDiscountTaxToAdd = chargeDiscountTaxToAdd
            )
        }
        // Some defaults are needed: use the synthetic constructor that takes the mask
        var localConstructor = constructorRef
        // The parameter list is the fourteen property types in declaration order, then the int
        // mask, then the marker type, which selects the defaults-aware constructor.
        if (localConstructor == null) {
            val doubleClass = Double::class.javaPrimitiveType
            val booleanClass = Boolean::class.javaPrimitiveType
            val intClass = Int::class.javaPrimitiveType
            localConstructor = OrderV4Adjustment::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                intClass,
                String::class.java,
                AdjustmentType::class.java,
                doubleClass,
                doubleClass,
                doubleClass,
                booleanClass,
                booleanClass,
                String::class.java,
                doubleClass,
                doubleClass,
                intClass,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // The trailing null fills the marker parameter. Each cleared bit makes the constructor
        // keep the value read, and each defaulted property whose bit is still set gets its
        // declared default instead.
        return localConstructor!!.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            userId,
            awardId,
            quantity,
            description ?: throw Util.missingProperty("description", "description", reader),
            adjustmentType,
            taxToAdd,
            value,
            taxAdded,
            isDeleted,
            isAllocation,
            paymentId,
            chargeDiscount,
            chargeDiscountTaxToAdd,
            mask0,
            null
        )
    }

    /**
     * A null object is rejected instead of being written as JSON null; nullSafe() is the way to
     * allow that.
     */
    override fun toJson(writer: JsonWriter, value_: OrderV4Adjustment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userId")
        // A null value follows the writer's own setting: with serializeNulls off, the name is
        // dropped as well.
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("awardId")
        nullableStringAdapter.toJson(writer, value_.awardId)
        writer.name("quantity")
        intAdapter.toJson(writer, value_.quantity)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("type")
        adjustmentTypeAdapter.toJson(writer, value_.adjustmentType)
        writer.name("taxToAdd")
        doubleAdapter.toJson(writer, value_.taxToAdd)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("taxAdded")
        doubleAdapter.toJson(writer, value_.taxAdded)
        writer.name("deleted")
        booleanAdapter.toJson(writer, value_.isDeleted)
        writer.name("isAllocation")
        booleanAdapter.toJson(writer, value_.isAllocation)
        writer.name("paymentId")
        nullableStringAdapter.toJson(writer, value_.paymentId)
        writer.name("charges")
        doubleAdapter.toJson(writer, value_.chargeDiscount)
        writer.name("chargesTaxToAdd")
        doubleAdapter.toJson(writer, value_.chargeDiscountTaxToAdd)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the text appended, so the builder never grows.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(OrderV4Adjustment)") }
}
