package com.dorvono.peppersdk.model.order

import Bb.f_2
import app.crash.m_2
import xc.x_2
import app.json2.C_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

class OrderV4ItemModifierJsonAdapter(moshi: z_2) : k_2<OrderV4ItemModifier>() {
    val stringAdapter: k_2<String?>
    val nullableStringAdapter: k_2<String?>
    val optionsAdapter: k_2<List<OrderV4ItemModifierOption>?>

    /**
     * Only id is required: a JSON null throws at once and a missing name throws after the object
     * ends. name, options and externalId stay null when absent.
     */
    override fun b(reader: n_2): OrderV4ItemModifier? {
        reader.e()

        var id: String? = null
        var name: String? = null
        var options: List<OrderV4ItemModifierOption>? = null
        var externalId: String? = null;

        while (reader.k()) {
            // The index into options selects the branch: 0 id, 1 name, 2 options, 3 externalId.
            // Reordering options requires reordering these branches.
            when (reader.y(this.options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }  // Unknown name, skip

                0 -> id = stringAdapter.b(reader) ?: throw f_2.j(
                    "id", "id",
                    reader
                )

                1 -> name = nullableStringAdapter.b(reader)
                2 -> options = optionsAdapter.b(reader)
                3 -> externalId = nullableStringAdapter.b(reader)
            }
        }

        reader.h()

        val id_ = id ?: throw f_2.e("id", "id", reader)


        // products is never read from JSON, so it is null here, and e does not write it either.
        return OrderV4ItemModifier(id_, name, options,null, externalId = externalId)
    }

    override fun e(writer: r, value_: OrderV4ItemModifier?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        with(writer) {
            e()
            i("id")
            stringAdapter.e(this, value_.id)
            i("name")
            nullableStringAdapter.e(this, value_.name)
            i("options")
            optionsAdapter.e(this, value_.options)
            i("externalId")
            nullableStringAdapter.e(this, value_.externalId)
            f()
        }
    }

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(").append("OrderV4ItemModifier").append(")") }
    }

    init {
        this.stringAdapter = moshi.b(
            String::class.java,
            x_2.a, "id"
        )
        this.nullableStringAdapter = moshi.b(
            String::class.java,
            x_2.a, "name"
        )
        this.optionsAdapter = moshi.b(
            C_2.g(
                List::class.java,
                OrderV4ItemModifierOption::class.java
            ),
            x_2.a,
            "options"
        )
    }

    val options: m_2 = m_2.i("id", "name", "options","externalId")
}
