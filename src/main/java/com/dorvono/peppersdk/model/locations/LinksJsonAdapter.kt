/*
 * Converts Links to and from a JSON object with six link keys, all handled by one shared
 * LocationExternalLink adapter. fromJson tracks in a bit mask which keys it saw. When all six
 * appear it calls the constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, so unseen fields take their null defaults. That constructor is
 * looked up once and cached for later calls. toJson writes all six names in declaration order.
 */
package com.dorvono.peppersdk.model.locations

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Links)") }

    /**
     * Option indexes 0 to 5 match bits 0 to 5 of the mask in fromJson and the constructor
     * parameter order.
     */
    private val options: Options = Options.of("citymapper", "uber", "twitter", "facebook", "foursquare", "instagram")
    private val locationExternalLinkAdapter: JsonAdapter<LocationExternalLink?> = moshi.adapter(LocationExternalLink::class.java, emptySet(), "citymapper")

    /**
     * Cached reflective constructor. It is volatile so a value stored by one thread is seen by
     * others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructor: Constructor<Links>? = null

    override fun fromJson(reader: JsonReader): Links {
        var foursquare: LocationExternalLink? = null
        var citymapper: LocationExternalLink? = null
        var instagram: LocationExternalLink? = null
        var uber: LocationExternalLink? = null
        var facebook: LocationExternalLink? = null
        var twitter: LocationExternalLink? = null
        // All bits start set, and each key read clears its own bit: citymapper is bit 0 and
        // instagram is bit 5. A bit is cleared even when its value is JSON null.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    citymapper = locationExternalLinkAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    uber = locationExternalLinkAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    twitter = locationExternalLinkAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    facebook = locationExternalLinkAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    foursquare = locationExternalLinkAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    instagram = locationExternalLinkAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning every key was present. Example:
        // JSON holding only uber leaves mask at 0xFFFFFFFD, so the reflective path runs.
        if (mask == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults were read

            return Links(
                citymapper = citymapper,
                uber = uber,
                twitter = twitter,
                facebook = facebook,
                foursquare = foursquare,
                instagram = instagram
            )
        } else {
            var localConstructor: Constructor<Links>? = this.constructor
            if (localConstructor == null) {
                // Signature of the default-argument constructor: the six links, an int mask whose
                // set bits select defaults, and a marker parameter.
                localConstructor = Links::class.java.getDeclaredConstructor(
                    LocationExternalLink::class.java,
                    LocationExternalLink::class.java,
                    LocationExternalLink::class.java,
                    LocationExternalLink::class.java,
                    LocationExternalLink::class.java,
                    LocationExternalLink::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            }

            // The marker argument is passed as null. Set mask bits make the constructor use null
            // for those fields.
            return localConstructor.newInstance(
                citymapper, uber, twitter, facebook, foursquare, instagram, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Links?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("citymapper")
        locationExternalLinkAdapter.toJson(writer, value.citymapper)
        writer.name("uber")
        locationExternalLinkAdapter.toJson(writer, value.uber)
        writer.name("twitter")
        locationExternalLinkAdapter.toJson(writer, value.twitter)
        writer.name("facebook")
        locationExternalLinkAdapter.toJson(writer, value.facebook)
        writer.name("foursquare")
        locationExternalLinkAdapter.toJson(writer, value.foursquare)
        writer.name("instagram")
        locationExternalLinkAdapter.toJson(writer, value.instagram)
        writer.endObject()
    }
}
