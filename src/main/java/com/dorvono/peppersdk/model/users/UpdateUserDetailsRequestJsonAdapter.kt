/*
 * Reads and writes UpdateUserDetailsRequest as a flat JSON object of ten optional keys. fromJson
 * walks the keys once, storing each recognised value and clearing that key's bit in a presence
 * mask. When every key appeared, it builds the object with the ordinary constructor. Otherwise it
 * uses a reflected constructor that takes the mask, so absent properties fall back to their Kotlin
 * defaults, and that constructor is looked up once and cached in constructorRef. toJson writes all
 * ten keys in declaration order.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class UpdateUserDetailsRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<UpdateUserDetailsRequest>() {
    @Volatile
    private var constructorRef: Constructor<UpdateUserDetailsRequest>? = null

    /**
     * The position of each name here is the index selectName returns. It must stay in step with
     * the when branches and with the mask bit each branch clears, where index n clears bit 1 shl
     * n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "firstName",
            "lastName",
            "fullName",
            "birthdate",
            "gcmDeviceToken",
            "extended",
            "favouriteLocations",
            "hasAgreedToShareData",
            "hasAgreedToReceiveMarketing",
            "phoneNumberLastUsedToOrder"
    )

    /**
     * One String adapter serves firstName, lastName, fullName, gcmDeviceToken and
     * phoneNumberLastUsedToOrder.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "firstName"
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
            Date::class.java,
            emptySet(), "birthdate"
    )

    private val extendedAdapter: JsonAdapter<Extended?> = moshi.adapter(
            Extended::class.java,
            emptySet(), "extended"
    )

    /**
     * A parameterized List<String> type is built so Moshi resolves an adapter for a list of
     * strings rather than for a raw List.
     */
    private val favouriteLocationsAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    String::class.java
            ),
            emptySet(), "favouriteLocations"
    )


    /**
     * This adapter is looked up with the boxed java.lang.Boolean class, matching the nullable
     * Boolean properties, and it serves both agreement flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            java.lang.Boolean::class.java,
            emptySet(), "hasAgreedToShareData"
    )

    override fun fromJson(reader: JsonReader): UpdateUserDetailsRequest {
        // One bit per property; a cleared bit means the property was present in the JSON.
        var mask0 = -1
        var firstName: String? = null
        var lastName: String? = null
        var fullName: String? = null
        var birthdate: Date? = null
        var gcmDeviceToken: String? = null
        var extended: Extended? = null
        var favouriteLocations: List<String>? = null
        var hasAgreedToShareData: Boolean? = null
        var hasAgreedToReceiveMarketing: Boolean? = null
        var phoneNumberLastUsedToOrder: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch stores the value even when it is null and still clears the bit, so
                // an explicit null counts as present. A repeated key overwrites the earlier value.
                0 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    fullName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    birthdate = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    gcmDeviceToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    extended = extendedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    favouriteLocations = favouriteLocationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    hasAgreedToShareData = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    hasAgreedToReceiveMarketing = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    phoneNumberLastUsedToOrder = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> { // Unknown name, skip it.
                    // The name and value of an unknown key are skipped together so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, meaning all ten keys were seen, so the plain
        // constructor is enough. For example, a body holding only firstName leaves mask0 = -1 and
        // 0x1.inv() = -2, which fails this test.
        if (mask0 == -1024) {
            return UpdateUserDetailsRequest(
                    firstName = firstName,
                    lastName = lastName,
                    fullName = fullName,
                    birthdate = birthdate,
                    gcmDeviceToken = gcmDeviceToken,
                    extended = extended,
                    favouriteLocations = favouriteLocations,
                    hasAgreedToShareData = hasAgreedToShareData,
                    hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing,
                    phoneNumberLastUsedToOrder = phoneNumberLastUsedToOrder
            )
        }
        // Some properties were absent: use the synthetic defaults constructor so their default values apply.
        val localConstructor: Constructor<UpdateUserDetailsRequest> = this.constructorRef
                ?: UpdateUserDetailsRequest::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Date::class.java,
                        String::class.java,
                        Extended::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments are the ten values, then the mask, in which a set bit makes Kotlin use
        // that parameter's default instead of the passed value, then null for the marker. With
        // mask0 = -2, only firstName keeps its read value; bits 1 to 9 are still set, so the other
        // nine take their defaults, which are all null here. The parameter types in the lookup
        // above must match the property order and boxing exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        return localConstructor.newInstance(
                firstName,
                lastName,
                fullName,
                birthdate,
                gcmDeviceToken,
                extended,
                favouriteLocations,
                hasAgreedToShareData,
                hasAgreedToReceiveMarketing,
                phoneNumberLastUsedToOrder,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateUserDetailsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written under the same names the reader accepts. Output read back through
        // fromJson therefore clears all ten bits and takes the plain-constructor path.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("fullName")
        stringAdapter.toJson(writer, value.fullName)
        writer.name("birthdate")
        dateAdapter.toJson(writer, value.birthdate)
        writer.name("gcmDeviceToken")
        stringAdapter.toJson(writer, value.gcmDeviceToken)
        writer.name("extended")
        extendedAdapter.toJson(writer, value.extended)
        writer.name("favouriteLocations")
        favouriteLocationsAdapter.toJson(writer, value.favouriteLocations)
        writer.name("hasAgreedToShareData")
        booleanAdapter.toJson(writer, value.hasAgreedToShareData)
        writer.name("hasAgreedToReceiveMarketing")
        booleanAdapter.toJson(writer, value.hasAgreedToReceiveMarketing)
        writer.name("phoneNumberLastUsedToOrder")
        stringAdapter.toJson(writer, value.phoneNumberLastUsedToOrder)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateUserDetailsRequest)"
}
