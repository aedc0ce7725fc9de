/*
 * Reads and writes OrderNoteChannels as an object with one boolean key, APP. fromJson records in
 * mask0 whether APP was seen, then either calls the constructor directly or, when APP was absent,
 * calls Kotlin's default-argument constructor so the declared default of true applies.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class OrderNoteChannelsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderNoteChannels>() {
    private val options: JsonReader.Options = JsonReader.Options.of("APP")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<OrderNoteChannels>? = null

    override fun fromJson(reader: JsonReader): OrderNoteChannels {
        // false is only a placeholder; it is ignored whenever bit 0 of mask0 is still set.
        var enabled: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for APP is an error rather than a fallback to the
                    // default.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                        "APP", reader)
                    // Clearing bit 0 turns -1 into -2, marking enabled as supplied.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            OrderNoteChannels(
                enabled = enabled!!
            )
        } else {
            val localConstructorRef = this.constructorRef
            // The reflective constructor lookup runs once and is cached in the volatile field; two
            // threads racing here only repeat the lookup.
            val constructorResult = if (localConstructorRef == null) {
                val constructor: Constructor<OrderNoteChannels> =
                    OrderNoteChannels::class.java.getDeclaredConstructor(
                    Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
                constructor
            } else {
                localConstructorRef
            }
            // With mask0 still -1 and a null marker, the constructor ignores the placeholder and
            // sets enabled to true.
            constructorResult.newInstance(
                enabled,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderNoteChannels?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("APP")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(OrderNoteChannels)") }
}
