/*
 * Converts OrderV4Item to and from JSON with Moshi. The init block gets one delegate adapter for
 * each value type. fromJson walks the object once, routing each name by its index in options into
 * a local variable. It then builds the item through the primary constructor or, when cost or
 * deleted was absent, through Kotlin's synthetic default-argument constructor, which it finds by
 * reflection and caches. toJson writes all fourteen names in a fixed order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderV4ItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV4Item>() {
    /**
     * Used for the required strings id, categoryId and productId; fromJson turns a null result
     * into an error.
     */
    val stringAdapter: JsonAdapter<String?>
    val nullableStringAdapter: JsonAdapter<String?>
    val modifiersAdapter: JsonAdapter<List<OrderV4ItemModifier>?>
    val claimedByAdapter: JsonAdapter<List<String>?>
    val costAdapter: JsonAdapter<Double>
    /**
     * Obtained for primitive int but typed nullable, so fromJson can see a null result and raise
     * unexpectedNull.
     */
    val quantityAdapter: JsonAdapter<Int?>
    val booleanAdapter: JsonAdapter<Boolean?>
    /**
     * Obtained for boxed Integer, so a JSON null for prepTimePadding is kept as null.
     */
    val prepTimePAdding: JsonAdapter<Int?>

    override fun fromJson(reader: JsonReader) = reader.run {
        beginObject()


        var id: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var productId: String? = null
        var productName: String? = null
        var modif: List<OrderV4ItemModifier>? = null
        var cost = 0.0
        var quantity: Int? = null
        var referenceId: String? = null
        var parentReferenceId:String? = null
        var prepTimePadding: Int? = null
        var isClaimedBy: List<String>? = null
        var deleted = false
        var note:String? = null
        // Holds one bit per constructor parameter, all set at the start; a set bit tells the
        // synthetic constructor to use that parameter's default. Only bit 6 (cost) and bit 12
        // (deleted) are ever cleared, matching the two parameters that declare defaults.
        var mask0 = -1
        while (hasNext()) {
            // The index returned follows the order of names in options, so options and these
            // branches must change together. Inside run, this is the reader, hence the qualified
            // receiver.
            when (selectName(this@OrderV4ItemJsonAdapter.options)) {
                -1 -> {
                    // -1 means the name is not in options; both the name and its value are
                    // consumed, so the next hasNext sees the following property.
                    skipName()
                    skipValue()
                }

                // A JSON null for a required field fails here at once; an absent name is caught
                // only after endObject, by missingProperty.
                0 -> id = stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "id", "id",
                        this
                    )

                1 -> categoryId = stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "categoryId", "categoryId",
                        this
                    )

                2 -> categoryName = nullableStringAdapter.fromJson(this)

                3 -> productId = stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "productId", "productId",
                        this
                    )

                4 -> productName = nullableStringAdapter.fromJson(this)

                5 -> {
                    modif = modifiersAdapter.fromJson(this)
                }
                6 -> {
                    cost = costAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull("cost", "cost", this)
                    // Clearing bit 6 (0x40) records that cost came from JSON, so the value read is
                    // used instead of the default.
                    mask0 = mask0 and 0x0000040.inv()
                }

                7 -> quantity = quantityAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "quantity", "quantity",
                        this
                    )

                8 -> referenceId = nullableStringAdapter.fromJson(this)
                9 -> parentReferenceId = nullableStringAdapter.fromJson(this)
                10 -> prepTimePadding = prepTimePAdding.fromJson(this)
                11 -> isClaimedBy = claimedByAdapter.fromJson(this)


                12 -> {
                    deleted = booleanAdapter.fromJson(this)
                        ?: throw Util.unexpectedNull(
                            "deleted", "deleted",
                            this
                        )
                    // Bit 12 (0x1000) likewise records that deleted was present.
                    mask0 = mask0 and 0x0001000.inv()
                }
                13 -> note = nullableStringAdapter.fromJson(this)
            }
        }
        endObject()

        // Both cost and deleted were read, so no default values are needed
        if (mask0 == -4161) {
            // -4161 is ~(0x40 or 0x1000), so this path runs only when both default bits were
            // cleared and every argument can be passed directly.
            return@run OrderV4Item(
                id = id ?: throw Util.missingProperty("id", "id", this),
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", this),
                categoryName = categoryName,
                productId = productId ?: throw Util.missingProperty("productId", "productId", this),
                productName = productName,
                modifiers = modif,
                cost = cost,
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", this),
                referenceId = referenceId,
                parentReferenceId = parentReferenceId,
                prepTimePadding = prepTimePadding,
                claimedBy = isClaimedBy,
                deleted = deleted,
                note = note
            )
        } else {
            // Example: JSON with cost but no deleted leaves mask0 at ~0x40 = -65, so this branch
            // runs and the constructor substitutes deleted's default.
            var constructor = this@OrderV4ItemJsonAdapter.cachedConstructor
            if (constructor == null) {
                val clazz = OrderV4Item::class.java as java.lang.Class<OrderV4Item>
                // The parameter types mirror the primary constructor: primitives where the Kotlin
                // type is non-null (double, int, boolean), boxed Integer for the nullable
                // prepTimePadding, then the int bit mask and the marker that Kotlin's synthetic
                // constructor takes.
                constructor = clazz.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Double::class.javaPrimitiveType,
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    List::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Stored in a volatile field so the reflective lookup normally runs once per
                // adapter; threads that race may each look it up before one of them stores it.
                this@OrderV4ItemJsonAdapter.cachedConstructor = constructor
            }

            // The trailing null fills the marker parameter. cost and deleted are passed even when
            // their bit is set, and the constructor then ignores them.
            return@run constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", this),
                categoryId ?: throw Util.missingProperty("categoryId", "categoryId", this),
                categoryName,
                productId ?: throw Util.missingProperty("productId", "productId", this),
                productName,
                modif,
                cost,
                quantity ?: throw Util.missingProperty("quantity", "quantity", this),
                referenceId,
                parentReferenceId,
                prepTimePadding,
                isClaimedBy,
                deleted,
                note,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderV4Item?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            beginObject()
            // Every property is written, nulls included; whether a null-valued name appears in the
            // output depends on the writer's serializeNulls setting. claimedBy goes out as
            // isClaimedBy to match fromJson.
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("categoryId")
            stringAdapter.toJson(this, value_.categoryId)
            name("categoryName")
            nullableStringAdapter.toJson(this, value_.categoryName)
            name("productId")
            stringAdapter.toJson(this, value_.productId)
            name("productName")
            nullableStringAdapter.toJson(this, value_.productName)
            name("modifiers")
            modifiersAdapter.toJson(this, value_.modifiers)
            name("cost")
            costAdapter.toJson(this, value_.cost)
            name("quantity")
            quantityAdapter.toJson(this, value_.quantity)
            name("referenceId")
            nullableStringAdapter.toJson(this, value_.referenceId)
            name("parentReferenceId")
            nullableStringAdapter.toJson(this, value_.parentReferenceId)
            name("prepTimePadding")
            prepTimePAdding.toJson(this, value_.prepTimePadding)
            name("isClaimedBy")
            claimedByAdapter.toJson(this, value_.claimedBy)
            name("deleted")
            booleanAdapter.toJson(this, value_.deleted)
            name("note")
            nullableStringAdapter.toJson(this, value_.note)
            endObject()
        }
    }

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(OrderV4Item): 21 + 11 + 1 characters.
        return buildString(33) { append("GeneratedJsonAdapter(").append("OrderV4Item").append(")") }
    }

    @Volatile
    var cachedConstructor: Constructor<OrderV4Item>? = null

    init {
        // The third argument only names the property in Moshi's error messages; stringAdapter and
        // nullableStringAdapter request the same type with no qualifiers.
        this.stringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "id"
        )
        this.nullableStringAdapter = moshi.adapter(
            String::class.java,
            emptySet(), "categoryName"
        )
        this.modifiersAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
            OrderV4ItemModifier::class.java
        ),
            emptySet(),
            "modifiers"
        )
        this.costAdapter = moshi.adapter(
            Double::class.javaPrimitiveType!!,
            emptySet(),
            "cost"
        )
        this.quantityAdapter = moshi.adapter(
            Integer.TYPE,
            emptySet(), "quantity"
        )
        this.prepTimePAdding = moshi.adapter(
            Integer::class.java,
            emptySet(), "prepTimePadding"
        )
        this.claimedByAdapter = moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java),
            emptySet(),
            "claimedBy"
        )
        this.booleanAdapter = moshi.adapter(
            java.lang.Boolean.TYPE, emptySet(), "deleted"
        )
    }


    /**
     * This order defines the indices matched in fromJson; the claimedBy property is read under the
     * JSON name isClaimedBy.
     */
    val options: Options = Options.of(
        "id",
        "categoryId",
        "categoryName",
        "productId",
        "productName",
        "modifiers",
        "cost",
        "quantity",
        "referenceId",
        "parentReferenceId",
        "prepTimePadding",
        "isClaimedBy",
        "deleted",
        "note"
    )
}
