/*
 * Converts MenuV4Product to and from a JSON object with Moshi, using one child adapter per
 * distinct property type and sharing it across properties of that type. fromJson reads keys in any
 * order into local variables and records in mask0 which defaulted properties (sort, available,
 * prepTimeMins) appeared. It then calls the primary constructor when all three appeared, or
 * otherwise the Kotlin default-argument constructor through reflection, so that the missing ones
 * take their declared defaults. Required id, title and price raise a Moshi exception when absent
 * or null. toJson writes every property under its JSON key in declaration order.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

class MenuV4ProductJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuV4Product>() {
    /**
     * Indexes here must match the when branches in fromJson: selectName returns a key's position
     * in this list, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sort", "title",
            "shortDescription", "longDescription", "imageUrl", "price", "available", "tags",
            "modifiers", "nutrition", "productGroupId", "productGroupName", "productGroupDefault",
            "allergens", "listingImageUrl", "listingBackgroundImageUrl", "listingBackgroundColour",
            "listingTextColour", "dynamicImagery", "prepTimeMins", "suggestions")

    /**
     * Used for both id and title, the two non-null String properties; a JSON null for either is
     * rejected in fromJson.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by sort and prepTimeMins, both of which are non-null Int properties.
     */
    private val sortAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "sort")

    /**
     * A single nullable String adapter is reused for every optional text property, so a JSON null
     * simply stores null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "shortDescription")

    private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "price")

    private val isAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAvailable")

    /**
     * Reused for both tags and modifiers.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tagIds")

    private val nutritionListAdapter: JsonAdapter<List<MenuV4Product.Nutrition>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MenuV4Product.Nutrition::class.java),
            emptySet(), "nutritionalInformation")

    /**
     * javaObjectType gives the boxed Boolean so productGroupDefault can be null, unlike
     * isAvailableAdapter, which uses the primitive type.
     */
    private val isGroupDefaultAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isGroupDefault")

    private val allergensIdsAdapter: JsonAdapter<Set<String>?> =
            moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(), "allergensIds")

    private val dynamicImageConfigAdapter: JsonAdapter<ProductDynamicImageConfig?> =
            moshi.adapter(ProductDynamicImageConfig::class.java, emptySet(), "dynamicImageConfig")

    private val productRecommendationsAdapter: JsonAdapter<List<ProductRecommendation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductRecommendation::class.java),
            emptySet(), "productRecommendations")

    @Volatile
    private var constructor: Constructor<MenuV4Product>? = null

    /**
     * Keys may arrive in any order, and if a key repeats, the later value overwrites the earlier
     * one. Required properties are checked only after the whole object is read, so a missing id is
     * reported after endObject.
     */
    override fun fromJson(reader: JsonReader): MenuV4Product {
        var id: String? = null
        // These start values reach the constructor only when the matching key is absent. In that
        // case mask0 still has their bit set, so the default-argument constructor applies the
        // declared defaults: 0 for sort and prepTimeMins, and true for available rather than the
        // false below.
        var sort: Int? = 0
        var title: String? = null
        var shortDescription: String? = null
        var longDescription: String? = null
        var imageUrl: String? = null
        var price: Double? = null
        var isAvailable: Boolean? = false
        var tagIds: List<String>? = null
        var productModifierIds: List<String>? = null
        var nutritionalInformation: List<MenuV4Product.Nutrition>? = null
        var productGroupId: String? = null
        var productGroupName: String? = null
        var isGroupDefault: Boolean? = null
        var allergensIds: Set<String>? = null
        var listingImageUrl: String? = null
        var listingBackgroundImageUrl: String? = null
        var listingBackgroundColor: String? = null
        var listingTextColor: String? = null
        var dynamicImageConfig: ProductDynamicImageConfig? = null
        var prepTimePadding: Int? = 0
        var productRecommendations: List<ProductRecommendation>? = null
        // Bit n of mask0 corresponds to constructor parameter n. All bits start set, and a
        // property with a default clears its own bit when read; only bits 1 (sort), 7 (available)
        // and 20 (prepTimeMins) are ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required property throws here through
                // Util.unexpectedNull, while an absent key is caught later by
                // Util.missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    sort = sortAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sort", "sort", reader)
                    // 0xfffffffd clears bit 1, which is sort's position among the constructor
                    // parameters.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> title = idAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                3 -> shortDescription = stringAdapter.fromJson(reader)
                4 -> longDescription = stringAdapter.fromJson(reader)
                5 -> imageUrl = stringAdapter.fromJson(reader)
                6 -> price = priceAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("price", "price", reader)
                7 -> {
                    isAvailable = isAvailableAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isAvailable", "available", reader)
                    // 0xffffff7f clears bit 7, the position of isAvailable.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> tagIds = stringListAdapter.fromJson(reader)
                9 -> productModifierIds = stringListAdapter.fromJson(reader)
                10 -> nutritionalInformation = nutritionListAdapter.fromJson(reader)
                11 -> productGroupId = stringAdapter.fromJson(reader)
                12 -> productGroupName = stringAdapter.fromJson(reader)
                13 -> isGroupDefault = isGroupDefaultAdapter.fromJson(reader)
                14 -> allergensIds = allergensIdsAdapter.fromJson(reader)
                15 -> listingImageUrl = stringAdapter.fromJson(reader)
                16 -> listingBackgroundImageUrl = stringAdapter.fromJson(reader)
                17 -> listingBackgroundColor = stringAdapter.fromJson(reader)
                18 -> listingTextColor = stringAdapter.fromJson(reader)
                19 -> dynamicImageConfig = dynamicImageConfigAdapter.fromJson(reader)
                20 -> {
                    prepTimePadding = sortAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("prepTimePadding", "prepTimeMins",
                                    reader)
                    // 0xffefffff clears bit 20, the position of prepTimePadding.
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> productRecommendations = productRecommendationsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue discards the value, including a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffefff7d is -1 with bits 1, 7 and 20 cleared, which happens only when sort, available
        // and prepTimeMins all appeared. The primary constructor is then called directly, and the
        // !! operators cannot fail because those variables were assigned non-null values.
        return if (mask0 == 0xffefff7d.toInt()) {
            MenuV4Product(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                sort = sort!!,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                shortDescription = shortDescription,
                longDescription = longDescription,
                imageUrl = imageUrl,
                price = price ?: throw Util.missingProperty("price", "price", reader),
                isAvailable = isAvailable!!,
                tagIds = tagIds,
                productModifierIds = productModifierIds,
                nutritionalInformation = nutritionalInformation,
                productGroupId = productGroupId,
                productGroupName = productGroupName,
                isGroupDefault = isGroupDefault,
                allergensIds = allergensIds,
                listingImageUrl = listingImageUrl,
                listingBackgroundImageUrl = listingBackgroundImageUrl,
                listingBackgroundColor = listingBackgroundColor,
                listingTextColor = listingTextColor,
                dynamicImageConfig = dynamicImageConfig,
                prepTimePadding = prepTimePadding!!,
                productRecommendations = productRecommendations
            )
        } else {
            // Example: an object with id, title, price and sort but no available or prepTimeMins
            // leaves mask0 at 0xfffffffd, so this branch runs and the constructor sets isAvailable
            // to true and prepTimePadding to 0. The parameter list mirrors the 22 constructor
            // parameters, followed by the Int mask and the marker type.
            val localConstructor = this.constructor ?:
                    MenuV4Product::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Double::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, List::class.java, List::class.java, List::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Set::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig::class.java,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructor = it }
            // Arguments follow constructor order. mask0 tells the constructor which defaulted
            // parameters to replace, and the trailing null fills the marker parameter. Required
            // values are still checked for presence before the call.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                sort,
                title ?: throw Util.missingProperty("title", "title", reader),
                shortDescription,
                longDescription,
                imageUrl,
                price ?: throw Util.missingProperty("price", "price", reader),
                isAvailable,
                tagIds,
                productModifierIds,
                nutritionalInformation,
                productGroupId,
                productGroupName,
                isGroupDefault,
                allergensIds,
                listingImageUrl,
                listingBackgroundImageUrl,
                listingBackgroundColor,
                listingTextColor,
                dynamicImageConfig,
                prepTimePadding,
                productRecommendations,
                mask0,
                null
            )
        }
    }

    /**
     * Calls the nested adapter for every property, whether null or not, in constructor order.
     * Output read back by fromJson therefore clears all three mask bits and takes the direct
     * constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: MenuV4Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("sort")
        sortAdapter.toJson(writer, value_.sort)
        writer.name("title")
        idAdapter.toJson(writer, value_.title)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, value_.shortDescription)
        writer.name("longDescription")
        stringAdapter.toJson(writer, value_.longDescription)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("price")
        priceAdapter.toJson(writer, value_.price)
        writer.name("available")
        isAvailableAdapter.toJson(writer, value_.isAvailable)
        writer.name("tags")
        stringListAdapter.toJson(writer, value_.tagIds)
        writer.name("modifiers")
        stringListAdapter.toJson(writer, value_.productModifierIds)
        writer.name("nutrition")
        nutritionListAdapter.toJson(writer, value_.nutritionalInformation)
        writer.name("productGroupId")
        stringAdapter.toJson(writer, value_.productGroupId)
        writer.name("productGroupName")
        stringAdapter.toJson(writer, value_.productGroupName)
        writer.name("productGroupDefault")
        isGroupDefaultAdapter.toJson(writer, value_.isGroupDefault)
        writer.name("allergens")
        allergensIdsAdapter.toJson(writer, value_.allergensIds)
        writer.name("listingImageUrl")
        stringAdapter.toJson(writer, value_.listingImageUrl)
        writer.name("listingBackgroundImageUrl")
        stringAdapter.toJson(writer, value_.listingBackgroundImageUrl)
        writer.name("listingBackgroundColour")
        stringAdapter.toJson(writer, value_.listingBackgroundColor)
        writer.name("listingTextColour")
        stringAdapter.toJson(writer, value_.listingTextColor)
        writer.name("dynamicImagery")
        dynamicImageConfigAdapter.toJson(writer, value_.dynamicImageConfig)
        writer.name("prepTimeMins")
        // The Int property prepTimePadding goes out under "prepTimeMins", the same key that
        // fromJson maps to index 20.
        sortAdapter.toJson(writer, value_.prepTimePadding)
        writer.name("suggestions")
        productRecommendationsAdapter.toJson(writer, value_.productRecommendations)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(35, "GeneratedJsonAdapter(MenuV4Product)")
}
