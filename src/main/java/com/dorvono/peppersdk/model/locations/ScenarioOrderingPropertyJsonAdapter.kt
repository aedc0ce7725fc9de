/*
 * Reads and writes ScenarioOrderingProperty, whose notes list travels under the JSON key note.
 * fromJson decodes the list through an adapter for List<OrderNoteProperty> and tracks in mask0
 * whether the key appeared; if it did, the constructor gets the list directly, otherwise Kotlin's
 * default-argument constructor is called so notes falls back to an empty list.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ScenarioOrderingPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScenarioOrderingProperty>() {
    private val options: JsonReader.Options = JsonReader.Options.of("note")

    /**
     * The parameterized List type lets Moshi supply an adapter that decodes each element as an
     * OrderNoteProperty.
     */
    private val notesAdapter: JsonAdapter<List<OrderNoteProperty>> =
        moshi.adapter<List<OrderNoteProperty>>(Types.newParameterizedType(List::class.java,
        OrderNoteProperty::class.java), emptySet(), "notes")

    @Volatile
    private var constructorRef: Constructor<ScenarioOrderingProperty>? = null

    override fun fromJson(reader: JsonReader): ScenarioOrderingProperty {
        var notes: List<OrderNoteProperty>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for note is rejected, whereas leaving the key out yields the
                    // empty default.
                    notes = notesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "note",
                        reader)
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
        // -2 means bit 0 was cleared by reading note, so notes is non-null and the !! holds.
        return if (mask0 == -2) {
            ScenarioOrderingProperty(
                notes = notes!!
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructorResult = if (localConstructorRef == null) {
                val constructor: Constructor<ScenarioOrderingProperty> =
                    ScenarioOrderingProperty::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
                constructor
            } else {
                localConstructorRef
            }
            // A mask0 of -1 keeps bit 0 set, telling the constructor to ignore the null notes and
            // use emptyList().
            constructorResult.newInstance(
                notes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ScenarioOrderingProperty?) {
        if (value  == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("note")
        notesAdapter.toJson(writer, value.notes)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(ScenarioOrderingProperty)") }
}
