/*
 * Reads and writes Services as an object of six boolean flags under snake_case keys. fromJson
 * clears one bit of mask0 for each flag it reads. When every flag was present, the constructor is
 * called directly; otherwise Kotlin's default-argument constructor fills each unseen flag from its
 * declared default, so pre_order and checkins default to true and the rest to false. toJson writes
 * all six keys.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServicesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Services>() {
    /**
     * The option order gives the bit each key owns: index n clears bit 1 shl n, from 0x1 for
     * pre_order to 0x20 for pay_at_table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pre_order", "offline_checkin",
        "checkins", "tab", "order_to_table", "pay_at_table")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "isPreOrderEnabled")

    @Volatile
    private var constructorRef: Constructor<Services>? = null

    override fun fromJson(reader: JsonReader): Services {
        // These false values are only placeholders; a flag whose bit is still set when the
        // default-argument constructor runs gets its declared default instead.
        var isPreOrderEnabled: Boolean? = false
        var isOfflineCheckInEnabled: Boolean? = false
        var isCheckInEnabled: Boolean? = false
        var isTabsEnabled: Boolean? = false
        var isOrderToTableEnabled: Boolean? = false
        var isPayAtTableEnabled: Boolean? = false
        // mask0 starts with all bits set, meaning every flag still needs its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any flag throws instead of falling back to the default; a
                    // repeated key overwrites the earlier value and clears the same bit again.
                    isPreOrderEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreOrderEnabled", "pre_order", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    isOfflineCheckInEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOfflineCheckInEnabled", "offline_checkin", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    isCheckInEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCheckInEnabled", "checkins", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    isTabsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTabsEnabled", "tab", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    isOrderToTableEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOrderToTableEnabled", "order_to_table", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    isPayAtTableEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPayAtTableEnabled", "pay_at_table", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, which is reached only when all six keys were
        // read.
        return if (mask0 == -64) {
            Services(
                isPreOrderEnabled = isPreOrderEnabled!!,
                isOfflineCheckInEnabled = isOfflineCheckInEnabled!!,
                isCheckInEnabled = isCheckInEnabled!!,
                isTabsEnabled = isTabsEnabled!!,
                isOrderToTableEnabled = isOrderToTableEnabled!!,
                isPayAtTableEnabled = isPayAtTableEnabled!!
            )
        } else {
            // The default-argument constructor is found by reflection once and cached in the
            // volatile field.
            val localConstructorRef = this.constructorRef
            val constructorResult = if (localConstructorRef == null) {
                val constructor: Constructor<Services> =
                    Services::class.java.getDeclaredConstructor(Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructorRef
            }
            // Example: JSON with only tab and pay_at_table, both true, gives mask0 = -1 - 8 - 32 =
            // -41. Bits 0x1, 0x2, 0x4 and 0x10 remain set, so the object gets pre_order true,
            // offline_checkin false, checkins true, order_to_table false and the two supplied
            // flags true.
            constructorResult.newInstance(
                isPreOrderEnabled,
                isOfflineCheckInEnabled,
                isCheckInEnabled,
                isTabsEnabled,
                isOrderToTableEnabled,
                isPayAtTableEnabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Services?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pre_order")
        booleanAdapter.toJson(writer, value.isPreOrderEnabled)
        writer.name("offline_checkin")
        booleanAdapter.toJson(writer, value.isOfflineCheckInEnabled)
        writer.name("checkins")
        booleanAdapter.toJson(writer, value.isCheckInEnabled)
        writer.name("tab")
        booleanAdapter.toJson(writer, value.isTabsEnabled)
        writer.name("order_to_table")
        booleanAdapter.toJson(writer, value.isOrderToTableEnabled)
        writer.name("pay_at_table")
        booleanAdapter.toJson(writer, value.isPayAtTableEnabled)
        writer.endObject()
    }

    /**
     * Capacity 30 is the length of the returned text: 20 characters plus 10 for (Services).
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Services)") }
}
