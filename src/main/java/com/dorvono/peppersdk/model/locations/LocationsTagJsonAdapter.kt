/*
 * Converts LocationsTag to and from JSON, where id and title are required and sort is optional,
 * with the class default of 0. fromJson records in a bit mask whether sort was seen. If it was,
 * the plain constructor is called. If not, the default-argument constructor is found by
 * reflection, cached in constructorRef and given the mask so the class supplies the default.
 * toJson always writes all three names.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for the [LocationsTag] object.
 */
class LocationsTagJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsTag>() {

    /**
     * Cached synthetic constructor that applies the defaults of [LocationsTag].
     */
    @Volatile
    var constructorRef: Constructor<LocationsTag>? = null

    /**
     * The JSON names that should match the JSON properties of the parent class
     */
    val options = JsonReader.Options.of(
        "id", "title", "sort"
    )

    /**
     * The adapters required of the JSON objects
     */
    val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * A primitive int adapter, matching the non-null Int property.
     */
    val sortAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "sort")

    /**
     * Reads a [LocationsTag]; when "sort" is absent its default value is used.
     */
    override fun fromJson(reader: JsonReader): LocationsTag {
        var id: String? = null
        var title: String? = null
        // sort starts at 0, not null, so an int can be passed to the reflective constructor when
        // the JSON has no sort; the mask makes the constructor ignore that value.
        var sort: Int? = 0

        // With all bits set, every parameter that has a default takes it; the loop clears bit 2,
        // which belongs to the third parameter, sort, once sort is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = idAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    sort = sortAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                    // 0xFFFFFFFB is -1 with bit 2 cleared, marking sort as supplied; a null sort
                    // has already failed above and never reaches this line.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality holds only when sort was read: {"id":"a","title":"T","sort":3} takes this
        // branch, while {"id":"a","title":"T"} leaves mask0 at -1 and goes to the else branch.
        return if (mask0 == 0xFFFFFFFB.toInt()) {
           // sort!! cannot fail here because the mask bit is cleared only after the null check.
           LocationsTag(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                sort = sort!!
            )
        } else {
            // The default-argument constructor takes the three parameters, then an int mask and a
            // DefaultConstructorMarker; it is looked up once and kept in the volatile field for
            // later calls.
            @Suppress("DEPRECATION")
            val constructorRef =
                this.constructorRef
                    ?: LocationsTag::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // mask0 is -1 here, so the constructor uses the default for sort and ignores the 0
            // passed in; id and title have no defaults, so their bits change nothing, and null
            // fills the marker.
            constructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                sort,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LocationsTag?) {
        // A null value is refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("sort")
        sortAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the appended text.
        return buildString(34) { append("GeneratedJsonAdapter(LocationsTag)") }
    }

}
