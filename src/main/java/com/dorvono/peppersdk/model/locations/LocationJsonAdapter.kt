/*
 * Converts a Location to and from a JSON object, passing each property to a child adapter that is
 * taken from the Moshi instance once, when the adapter is built. fromJson matches each name
 * against options, whose positions are the indices the when branches test, and keeps each value in
 * a local. A JSON null for _id or title fails while reading. An absent _id or title fails only
 * after endObject, when the Location is built. toJson writes all eighteen names in a fixed order
 * with the same child adapters, using the same JSON names fromJson reads, including "ordering" and
 * "mapPinImageUrl" for the properties named differently.
 */
package com.dorvono.peppersdk.model.locations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for the location object.
 */
class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {

    /**
     * The JSON names that should match the JSON properties of the parent class
     */
    val options = JsonReader.Options.of(
        "_id", "title", "address", "services", "description",
        "links", "openingHours", "alternativeOpeningHoursText", "geo", "distance"
        , "contacts", "mainImageUrl", "listingImageUrl", "extended",
        "buttons", "ordering", "zones", "mapPinImageUrl"
    )

    /**
     * The adapters required of the JSON objects
     */
    val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
    val addressAdapter = moshi.adapter<Address>(Address::class.java, emptySet(), "address")
    val servicesAdapter = moshi.adapter<Services>(Services::class.java, emptySet(), "services")
    /**
     * This one String adapter also reads and writes alternativeOpeningHoursText, mainImageUrl,
     * listingImageUrl and mapPinIconUrl, while title shares idAdapter.
     */
    val descriptionAdapter = moshi.adapter<String>(String::class.java, emptySet(), "description")
    val linksAdapter = moshi.adapter<Links>(Links::class.java, emptySet(), "links")
    val openingHoursAdapter = moshi.adapter<OpeningHours>(OpeningHours::class.java, emptySet(), "openingHours")
    /**
     * Elements are boxed java.lang.Double, and Moshi leaves null entries in place.
     */
    val geoAdapter = moshi.adapter<List<Double>?>(
        Types.newParameterizedType(
            List::class.java,
            java.lang.Double::class.java
        ), emptySet(), "geo"
    )
    /**
     * Uses the boxed java.lang.Double type, matching the nullable distance property.
     */
    val distAdapter = moshi.adapter<Double>(Double::class.javaObjectType, emptySet(), "distance")
    /**
     * Serves both contacts and extended, since both are maps from string to string.
     */
    val contactsAdapter = moshi.adapter<Map<String, String>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "contacts"
    )
    val buttonsAdapter = moshi.adapter<List<LocationButton>?>(
        Types.newParameterizedType(
            MutableList::class.java,
            LocationButton::class.java
        ), emptySet(), "buttons"
    )
    /**
     * The Kotlin property is orderingProperties, but options and toJson both use the JSON name
     * "ordering".
     */
    val orderingPropertiesAdapter =
        moshi.adapter<LocationOrderingProperties>(LocationOrderingProperties::class.java, emptySet(), "orderingProperties")

    /**
     * Reads zones as a map from a string key to a list of string lists; e.g.
     * {"a":[["x","y"],["z"]]} gives key a with two inner lists.
     */
    val zonesAdapter = moshi.adapter<Map<String, List<List<String>>>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Types.newParameterizedType(
                MutableList::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            )
        ), emptySet(), "zones"
    )

    /**
     * Reads a [Location], failing when a required property is null or missing.
     */
    override fun fromJson(reader: JsonReader): Location {
        // Every local starts null, and a name that never appears leaves it null, which the
        // constructor accepts for every property except id and title.
        var id: String? = null
        var title: String? = null
        var address: Address? = null
        var services: Services? = null
        var description: String? = null
        var links: Links? = null
        var openingHours: OpeningHours? = null
        var alternativeOpeningHoursText: String? = null
        var geo: List<Double>? = null
        var distance: Double? = null
        var contacts: Map<String, String>? = null
        var mainImageUrl: String? = null
        var listingImageUrl: String? = null
        var extended: Map<String, String>? = null
        var buttons: List<LocationButton>? = null
        var orderingProperties: LocationOrderingProperties? = null
        var zones: Map<String, List<List<String>>>? = null
        var mapPinIconUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the name in options, so 0 is _id and 17 is
            // mapPinImageUrl, and -1 means the name is not listed; a repeated name overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A JSON null for _id fails at once, even if an earlier _id was read; a
                    // missing _id is only caught when the Location is built.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "_id", reader)
                    }
                }

                1 -> {
                    // title is a plain string too, so it is read through the String adapter named
                    // for id.
                    title = idAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                // Optional properties accept null as well as any value, with no check.
                2 -> address = addressAdapter.fromJson(reader)

                3 -> services = servicesAdapter.fromJson(reader)
                4 -> description = descriptionAdapter.fromJson(reader)
                5 -> links = linksAdapter.fromJson(reader)
                6 -> openingHours = openingHoursAdapter.fromJson(reader)
                7 -> alternativeOpeningHoursText = descriptionAdapter.fromJson(reader)
                8 -> geo = geoAdapter.fromJson(reader)
                9 -> distance = distAdapter.fromJson(reader)
                10 -> contacts = contactsAdapter.fromJson(reader)
                11 -> mainImageUrl = descriptionAdapter.fromJson(reader)
                12 -> listingImageUrl = descriptionAdapter.fromJson(reader)
                13 -> extended = contactsAdapter.fromJson(reader)
                14 -> buttons = buttonsAdapter.fromJson(reader)
                15 -> orderingProperties = orderingPropertiesAdapter.fromJson(reader)
                16 -> zones = zonesAdapter.fromJson(reader)
                // The JSON name mapPinImageUrl fills the mapPinIconUrl property.
                17 -> mapPinIconUrl = descriptionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value in the stream; skipValue discards all
                    // of it, nested objects and arrays included, so the next hasNext sees the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the Location constructor's parameter order;
        // e.g. {"_id":"a","title":"T","x":1} yields id a, title T and every other property null,
        // and dropping _id throws missingProperty here.
        return Location(
            id ?: throw Util.missingProperty("id", "_id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            address,
            services,
            description,
            links,
            openingHours,
            alternativeOpeningHoursText,
            geo,
            distance,
            contacts,
            mainImageUrl,
            listingImageUrl,
            extended,
            buttons,
            orderingProperties,
            zones,
            mapPinIconUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        // A null Location is refused outright; callers who need to write null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in this fixed order whatever order they were read in, and unknown
        // names skipped while reading are not written back.
        writer.name("_id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        idAdapter.toJson(writer, value.title)
        writer.name("address")
        addressAdapter.toJson(writer, value.address)
        writer.name("services")
        servicesAdapter.toJson(writer, value.services)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.name("openingHours")
        openingHoursAdapter.toJson(writer, value.openingHours)
        writer.name("alternativeOpeningHoursText")
        descriptionAdapter.toJson(writer, value.alternativeOpeningHoursText)
        writer.name("geo")
        geoAdapter.toJson(writer, value.geo)
        writer.name("distance")
        distAdapter.toJson(writer, value.distance)
        writer.name("contacts")
        contactsAdapter.toJson(writer, value.contacts)
        writer.name("mainImageUrl")
        descriptionAdapter.toJson(writer, value.mainImageUrl)
        writer.name("listingImageUrl")
        descriptionAdapter.toJson(writer, value.listingImageUrl)
        writer.name("extended")
        contactsAdapter.toJson(writer, value.extended)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        // Written as "ordering", matching index 15 of options, so fromJson can read the output
        // back.
        writer.name("ordering")
        orderingPropertiesAdapter.toJson(writer, value.orderingProperties)
        writer.name("zones")

        zonesAdapter.toJson(writer, value.zones)
        writer.name("mapPinImageUrl")
        descriptionAdapter.toJson(writer, value.mapPinIconUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 30 is the exact length of the appended text.
        return buildString(30) { append("GeneratedJsonAdapter(Location)") }
    }

}
