package com.dorvono.peppersdk.model.order

import Bb.f_2
import java.lang.reflect.Constructor
import app.crash.m_2
import xc.x_2
import app.json2.C_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

/**
 * Reads and writes OrderV4Item using the JSON names in options. The index returned for a name
 * selects the when branch in b, so the options order must stay in step with those branches.
 */
class OrderV4ItemJsonAdapter(moshi: z_2) : k_2<OrderV4Item>() {
    val stringAdapter: k_2<String?>
    val nullableStringAdapter: k_2<String?>
    val modifiersAdapter: k_2<List<OrderV4ItemModifier>?>
    val claimedByAdapter: k_2<List<String>?>
    val costAdapter: k_2<Double>
    val quantityAdapter: k_2<Int?>
    val booleanAdapter: k_2<Boolean?>
    val prepTimePAdding: k_2<Int?>

    /**
     * id, categoryId, productId and quantity are required: a JSON null throws at once, and a
     * missing name throws once the object ends. cost and deleted reject null but may be absent.
     */
    override fun b(reader: n_2) = reader.run {
        e()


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
        // One bit per constructor parameter, where a set bit means the parameter takes its
        // default. It starts with all bits set. Reading cost clears bit 6 (0x40) and reading
        // deleted clears bit 12 (0x1000).
        var mask0 = -1
        while (k()) {
            when (y(this@OrderV4ItemJsonAdapter.options)) {
                -1 -> {
                    // Names not listed in options give -1. The entry is skipped and no field
                    // changes.
                    B()
                    D()
                }

                0 -> id = stringAdapter.b(this)
                    ?: throw f_2.j(
                        "id", "id",
                        this
                    )

                1 -> categoryId = stringAdapter.b(this)
                    ?: throw f_2.j(
                        "categoryId", "categoryId",
                        this
                    )

                2 -> categoryName = nullableStringAdapter.b(this)

                3 -> productId = stringAdapter.b(this)
                    ?: throw f_2.j(
                        "productId", "productId",
                        this
                    )

                4 -> productName = nullableStringAdapter.b(this)

                5 -> {
                    modif = modifiersAdapter.b(this)
                }
                6 -> {
                    cost = costAdapter.b(this)
                        ?: throw f_2.j("cost", "cost", this)
                    mask0 = mask0 and 0x0000040.inv()
                }

                7 -> quantity = quantityAdapter.b(this)
                    ?: throw f_2.j(
                        "quantity", "quantity",
                        this
                    )

                8 -> referenceId = nullableStringAdapter.b(this)
                9 -> parentReferenceId = nullableStringAdapter.b(this)
                10 -> prepTimePadding = prepTimePAdding.b(this)
                11 -> isClaimedBy = claimedByAdapter.b(this)


                12 -> {
                    deleted = booleanAdapter.b(this)
                        ?: throw f_2.j(
                            "deleted", "deleted",
                            this
                        )
                    mask0 = mask0 and 0x0001000.inv()
                }
                13 -> note = nullableStringAdapter.b(this)
            }
        }
        h()

        // Both cost and deleted were read, so no default values are needed
        if (mask0 == -4161) {
            // Reached only when both bits were cleared: -1 minus 64 minus 4096 is -4161.
            return@run OrderV4Item(
                id = id ?: throw f_2.e("id", "id", this),
                categoryId = categoryId ?: throw f_2.e("categoryId", "categoryId", this),
                categoryName = categoryName,
                productId = productId ?: throw f_2.e("productId", "productId", this),
                productName = productName,
                modifiers = modif,
                cost = cost,
                quantity = quantity ?: throw f_2.e("quantity", "quantity", this),
                referenceId = referenceId,
                parentReferenceId = parentReferenceId,
                prepTimePadding = prepTimePadding,
                claimedBy = isClaimedBy,
                deleted = deleted,
                note = note
            )
        } else {
            // Any other mask goes through Kotlin's synthetic default-argument constructor, which
            // fills in each parameter whose bit is set. A missing cost becomes 0.0 and a missing
            // deleted becomes false.
            var constructor = this@OrderV4ItemJsonAdapter.cachedConstructor
            if (constructor == null) {
                val clazz = OrderV4Item::class.java as java.lang.Class<OrderV4Item>
                // Types must follow the fourteen properties in declaration order. cost, quantity
                // and deleted are primitives and prepTimePadding is a boxed Integer because it is
                // nullable. They are followed by the Int mask and a final marker parameter.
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
                    f_2.c
                )
                // The lookup runs once per adapter. cachedConstructor is @Volatile so other
                // threads see the stored value, and a race only repeats an equivalent lookup.
                this@OrderV4ItemJsonAdapter.cachedConstructor = constructor
            }

            // Arguments keep the same order as the parameter types above, ending with the mask and
            // null for the marker slot.
            return@run constructor.newInstance(
                id ?: throw f_2.e("id", "id", this),
                categoryId ?: throw f_2.e("categoryId", "categoryId", this),
                categoryName,
                productId ?: throw f_2.e("productId", "productId", this),
                productName,
                modif,
                cost,
                quantity ?: throw f_2.e("quantity", "quantity", this),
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

    override fun e(writer: r, value_: OrderV4Item?) {
        // Only non-null values are accepted; nullable values need the adapter wrapped with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            e()
            i("id")
            stringAdapter.e(this, value_.id)
            i("categoryId")
            stringAdapter.e(this, value_.categoryId)
            i("categoryName")
            nullableStringAdapter.e(this, value_.categoryName)
            i("productId")
            stringAdapter.e(this, value_.productId)
            i("productName")
            nullableStringAdapter.e(this, value_.productName)
            i("modifiers")
            modifiersAdapter.e(this, value_.modifiers)
            i("cost")
            costAdapter.e(this, value_.cost)
            i("quantity")
            quantityAdapter.e(this, value_.quantity)
            i("referenceId")
            nullableStringAdapter.e(this, value_.referenceId)
            i("parentReferenceId")
            nullableStringAdapter.e(this, value_.parentReferenceId)
            i("prepTimePadding")
            prepTimePAdding.e(this, value_.prepTimePadding)
            // The key is written as "isClaimedBy", the same name options reads, not the property
            // name claimedBy, so the output reads back.
            i("isClaimedBy")
            claimedByAdapter.e(this, value_.claimedBy)
            i("deleted")
            booleanAdapter.e(this, value_.deleted)
            i("note")
            nullableStringAdapter.e(this, value_.note)
            f()
        }
    }

    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(").append("OrderV4Item").append(")") }
    }

    @Volatile
    var cachedConstructor: Constructor<OrderV4Item>? = null

    init {
        this.stringAdapter = moshi.b(
            String::class.java,
            x_2.a, "id"
        )
        this.nullableStringAdapter = moshi.b(
            String::class.java,
            x_2.a, "categoryName"
        )
        this.modifiersAdapter = moshi.b(
            C_2.g(
                List::class.java,
            OrderV4ItemModifier::class.java
        ),
            x_2.a,
            "modifiers"
        )
        this.costAdapter = moshi.b(
            Double::class.javaPrimitiveType!!,
            x_2.a,
            "cost"
        )
        this.quantityAdapter = moshi.b(
            Integer.TYPE,
            x_2.a, "quantity"
        )
        this.prepTimePAdding = moshi.b(
            Integer::class.java,
            x_2.a, "prepTimePadding"
        )
        this.claimedByAdapter = moshi.b(
            C_2.g(
                List::class.java,
                String::class.java),
            x_2.a,
            "claimedBy"
        )
        this.booleanAdapter = moshi.b(
            java.lang.Boolean.TYPE, x_2.a, "deleted"
        )
    }


    val options: m_2 = m_2.i(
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
