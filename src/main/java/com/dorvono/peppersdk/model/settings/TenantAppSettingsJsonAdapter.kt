/*
 * Converts TenantAppSettings to and from a fourteen-property JSON object. Five adapters obtained
 * from Moshi at construction are shared by property type: one for the non-null Boolean, and
 * nullable ones for Int, Boolean, String and AwardsScreenBarcodePosition. fromJson collects values
 * by selectName index and clears bit 0 of mask only when ageRequestEnabled is read. Afterwards it
 * either calls the constructor directly or uses a cached reflective default-argument constructor.
 * toJson writes every property under its JSON name in options order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.internal.Util
import barcode.AwardsScreenBarcodePosition
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated Moshi JsonAdapter for [TenantAppSettings].
 */
class TenantAppSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<TenantAppSettings>() {

    /**
     * selectName returns the position in this list, 0 through 13, and the when branches in
     * fromJson are numbered to match. userBarcodeFormat at index 7 feeds the barcodeFormat
     * property.
     */
    private val options: Options =
        Options.of(
            "ageRequestEnabled",
            "registrationMinimumAge",
            "showCopyright",
            "showRecentOrders",
            "showCategoryGroups",
            "playStoreUrl",
            "maximumFavouriteLocations",
            "userBarcodeFormat",
            "userBarcodePrefix",
            "registrationShowMarketingOptIn",
            "hideTippingWhenPaymentZero",
            "anchorPageOrderInFlightOverlayEnabled",
            "awardsScreenBarcodePosition",
            "confirmBeforeCheckout",
        )

    /**
     * Requested with the primitive Boolean type, unlike nullableBooleanAdapter below, and used
     * only for ageRequestEnabled.
     */
    private val ageRequestEnabledAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "ageRequestEnabled",
        )

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, matching the Int? parameters. It
     * serves both registrationMinimumAge and maximumFavouriteLocations.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "registrationMinimumAge",
        )

    /**
     * Boxed Boolean type, shared by all seven nullable Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "showCopyright",
        )

    /**
     * Shared by playStoreUrl, userBarcodeFormat and userBarcodePrefix, although only playStoreUrl
     * is named in the request.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "playStoreUrl",
        )

    /**
     * How an AwardsScreenBarcodePosition is encoded depends on whatever adapter Moshi supplies for
     * that type; this class only passes values through it in both directions.
     */
    private val awardsScreenBarcodePositionAdapter: JsonAdapter<AwardsScreenBarcodePosition?> =
        moshi.adapter(
            AwardsScreenBarcodePosition::class.java,
            emptySet(),
            "awardsScreenBarcodePosition",
        )

    /**
     * Holds the reflective constructor once a parse without ageRequestEnabled has looked it up.
     * Volatile publishes it to other threads, and concurrent first parses may each look it up.
     */
    @Volatile private var constructorCache: Constructor<TenantAppSettings>? = null

    override fun fromJson(reader: JsonReader): TenantAppSettings {
        // The locals mirror the constructor parameters. Every nullable one starts as null, so a
        // missing key and an explicit JSON null give the same result. The false here is only a
        // placeholder until mask decides.
        var ageRequestEnabledBool = false
        var registrationMinimumAge: Int? = null
        var showCopyright: Boolean? = null
        var showRecentOrders: Boolean? = null
        var showCategoryGroups: Boolean? = null
        var playStoreUrl: String? = null
        var maximumFavouriteLocations: Int? = null
        var userBarcodeFormat: String? = null
        var userBarcodePrefix: String? = null
        var registrationShowMarketingOptIn: Boolean? = null
        var hideTippingWhenPaymentZero: Boolean? = null
        var anchorPageOrderInFlightOverlayEnabled: Boolean? = null
        var awardsScreenBarcodePosition: AwardsScreenBarcodePosition? = null
        var confirmBeforeCheckout: Boolean? = null
        // Bit 0 stands for ageRequestEnabled, the only parameter with a default. All other bits
        // stay set and are part of the constant compared after the loop.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value is kept.
            when (reader.selectName(options)) {
                // ageRequestEnabled - non-null
                0 -> {
                    // If the adapter yields null, parsing stops with the error from
                    // Util.unexpectedNull naming ageRequestEnabled, instead of falling back to the
                    // default.
                    ageRequestEnabledBool =
                        ageRequestEnabledAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ageRequestEnabled", "ageRequestEnabled", reader)
                    mask = mask and 1.inv()
                }

                // registrationMinimumAge - null allowed
                1 -> registrationMinimumAge = nullableIntAdapter.fromJson(reader)

                // showCopyright - null allowed
                2 -> showCopyright = nullableBooleanAdapter.fromJson(reader)

                // showRecentOrders - null allowed
                3 -> showRecentOrders = nullableBooleanAdapter.fromJson(reader)

                // showCategoryGroups - null allowed
                4 -> showCategoryGroups = nullableBooleanAdapter.fromJson(reader)

                // playStoreUrl - null allowed
                5 -> playStoreUrl = nullableStringAdapter.fromJson(reader)

                // maximumFavouriteLocations - null allowed
                6 -> maximumFavouriteLocations = nullableIntAdapter.fromJson(reader)

                // userBarcodeFormat - null allowed
                7 -> userBarcodeFormat = nullableStringAdapter.fromJson(reader)

                // userBarcodePrefix - null allowed
                8 -> userBarcodePrefix = nullableStringAdapter.fromJson(reader)

                // registrationShowMarketingOptIn - null allowed
                9 -> registrationShowMarketingOptIn = nullableBooleanAdapter.fromJson(reader)

                // hideTippingWhenPaymentZero - null allowed
                10 -> hideTippingWhenPaymentZero = nullableBooleanAdapter.fromJson(reader)

                // anchorPageOrderInFlightOverlayEnabled - null allowed
                11 -> anchorPageOrderInFlightOverlayEnabled = nullableBooleanAdapter.fromJson(reader)

                // awardsScreenBarcodePosition - null allowed
                12 -> awardsScreenBarcodePosition = awardsScreenBarcodePositionAdapter.fromJson(reader)

                // confirmBeforeCheckout - null allowed
                13 -> confirmBeforeCheckout = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // unknown property in the JSON → skip it
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next name for the hasNext check.
                    reader.skipValue()
                }
            }
        }
        // The loop has read or skipped every name by now, so the reader is at the end of the
        // object that endObject closes.
        reader.endObject()

        // If every defaulted property was read, use the primary constructor
        if (mask == 0xFFFFFFFE.toInt()) {
            // Reached when mask is -1 & ~1 = 0xFFFFFFFE, meaning ageRequestEnabled was present.
            // All fourteen values then go in positionally, in declaration order.
            return TenantAppSettings(
                ageRequestEnabledBool,
                registrationMinimumAge,
                showCopyright,
                showRecentOrders,
                showCategoryGroups,
                playStoreUrl,
                maximumFavouriteLocations,
                userBarcodeFormat,
                userBarcodePrefix,
                registrationShowMarketingOptIn,
                hideTippingWhenPaymentZero,
                anchorPageOrderInFlightOverlayEnabled,
                awardsScreenBarcodePosition,
                confirmBeforeCheckout,
            )
        }

        // Otherwise, use the synthetic constructor path for default/mask handling
        val localConstructor =
            constructorCache
                ?: TenantAppSettings::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        AwardsScreenBarcodePosition::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { constructorCache = it }

        // The parameter types looked up above must match the declared types exactly: primitive
        // boolean first, boxed types for the nullable Int and Boolean properties, then the int
        // mask and the DefaultConstructorMarker. On this path mask is always -1, because only bit
        // 0 can ever be cleared. So ageRequestEnabled takes its declared default, the placeholder
        // false is ignored, and null fills the marker slot.
        return localConstructor.newInstance(
            ageRequestEnabledBool,
            registrationMinimumAge,
            showCopyright,
            showRecentOrders,
            showCategoryGroups,
            playStoreUrl,
            maximumFavouriteLocations,
            userBarcodeFormat,
            userBarcodePrefix,
            registrationShowMarketingOptIn,
            hideTippingWhenPaymentZero,
            anchorPageOrderInFlightOverlayEnabled,
            awardsScreenBarcodePosition,
            confirmBeforeCheckout,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TenantAppSettings?,
    ) {
        if (value == null) {
            // Null is refused rather than written as JSON null; nullable use needs the wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fourteen name/value pairs follow, in the same order as options, so the output reads back
        // through fromJson index by index.
        writer.beginObject()
        writer.name("ageRequestEnabled")
        // ageRequestEnabled is written even when it equals its default of false.
        ageRequestEnabledAdapter.toJson(writer, value.ageRequestEnabled)

        writer.name("registrationMinimumAge")
        // Nullable values are handed to the adapter as they are; how a null appears in the output
        // is left to the writer's null handling.
        nullableIntAdapter.toJson(writer, value.registrationMinimumAge)

        writer.name("showCopyright")
        nullableBooleanAdapter.toJson(writer, value.showCopyright)

        writer.name("showRecentOrders")
        nullableBooleanAdapter.toJson(writer, value.showRecentOrders)

        writer.name("showCategoryGroups")
        nullableBooleanAdapter.toJson(writer, value.showCategoryGroups)

        writer.name("playStoreUrl")
        nullableStringAdapter.toJson(writer, value.playStoreUrl)

        writer.name("maximumFavouriteLocations")
        nullableIntAdapter.toJson(writer, value.maximumFavouriteLocations)

        writer.name("userBarcodeFormat")
        // This is the only pair where property and JSON name differ: barcodeFormat is written as
        // userBarcodeFormat, matching index 7 of options.
        nullableStringAdapter.toJson(writer, value.barcodeFormat)

        writer.name("userBarcodePrefix")
        nullableStringAdapter.toJson(writer, value.userBarcodePrefix)

        writer.name("registrationShowMarketingOptIn")
        nullableBooleanAdapter.toJson(writer, value.registrationShowMarketingOptIn)

        writer.name("hideTippingWhenPaymentZero")
        nullableBooleanAdapter.toJson(writer, value.hideTippingWhenPaymentZero)

        writer.name("anchorPageOrderInFlightOverlayEnabled")
        nullableBooleanAdapter.toJson(writer, value.anchorPageOrderInFlightOverlayEnabled)

        writer.name("awardsScreenBarcodePosition")
        // Uses the same adapter as fromJson, so a position written here is read back with the same
        // encoding.
        awardsScreenBarcodePositionAdapter.toJson(writer, value.awardsScreenBarcodePosition)

        writer.name("confirmBeforeCheckout")
        nullableBooleanAdapter.toJson(writer, value.confirmBeforeCheckout)

        // Closes the object opened by beginObject above; nothing is written for names outside the
        // fourteen in options.
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TenantAppSettings)"
}
