/*
 * Holds one menu product's display and ordering data, decides whether the product has extra
 * content worth showing, and writes itself into an Android Parcel. hasDisplayableDetails combines
 * descriptions, nutrition, tags and allergens into one flag, and isOrderable builds on it with
 * modifiers, variants and prep time. writeToParcel writes every field in a fixed order, nesting
 * NutritionalGroup and sub-product parcels inline and writing SDK model objects as Serializable.
 * Equality looks only at ids, modifiers and sub-products.
 */
package menu.product

import app.pendingintent.ParcelCreator
import app.response.AppUtils

import android.os.Parcel
import android.os.Parcelable

import com.dorvono.peppersdk.model.menu.Allergen
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig
import com.dorvono.peppersdk.model.menu.ProductModifier as Modifier
import com.dorvono.peppersdk.model.menu.ProductRecommendation as Recommendation
import com.dorvono.peppersdk.model.menu.TagCategory as Tag

import java.io.Serializable
import java.util.Objects

data class CustomisableProduct(
    val productId: String,
    val title: String,
    val categoryId: String,
    val categoryTitle: String,
    val basePrice: Double?,
    val shortDescription: String?,
    val longDescription: String?,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val sort: Int,
    val nutritionalInformation: ArrayList<NutritionalGroup>?,
    val tags: List<Tag>?,
    val modifiers: List<Modifier>?,
    val groupId: String?,
    val groupName: String?,
    val isGroupDefault: Boolean?,
    val prepTimePadding: Int?,
    val recommendations: List<Recommendation>?,
    val subProducts: List<CustomisableProduct>?,
    val allergens: List<Allergen>?,
    val listingImageUrl: String?,
    val listingBackgroundImageUrl: String?,
    val listingBackgroundColor: Int,
    val listingTextColor: Int,
    val dynamicImageConfig: ProductDynamicImageConfig?
) : Serializable, Parcelable {

    /**
     * Provides a convenience method to check if this product has items
     * that should be shown to a user.
     *
     * @param nutritionalContentCountsAsDetail enables nutritional content to provide [true]
     * if it specifies at least 1 & anything that's not flagged.
     * @param shortDescriptionMustExceedSixty whether this method provides true based on
     * [CustomisableProduct.shortDescription] existing or if it must also contain more than
     * 60 characters.
     *
     * @see isOrderable
     * @see CustomisableProduct.shortDescription
     *
     * @return boolean represeting a products extended details.
     */
    fun hasDisplayableDetails(
        nutritionalContentCountsAsDetail: Boolean,
        shortDescriptionMustExceedSixty: Boolean
    ): Boolean {
        val infoShort = shortDescription
        val infoLong = longDescription
        val nutritionals = nutritionalInformation
        val tags = tags
        // A short description counts only when it is non-blank and, if the sixty-character rule is
        // on, longer than 60 characters: a 40-character text then counts for nothing, and only a
        // non-blank long description can set the flag here.
        val infoExtended = infoShort != null && !infoShort.isBlank()
                && (!shortDescriptionMustExceedSixty || infoShort.length > 60)
        var hasExtendedDetails = infoExtended || (infoLong?.isNotBlank() ?: false)

        if (!hasExtendedDetails) {
            // Nutrition is checked only when no description qualified. With the flag on, a group
            // counts only if one of its nutrients has isFlagged false or null, so an all-flagged
            // or empty group does not count. With the flag off, any group counts, even one with no
            // nutrients.
            hasExtendedDetails = if (nutritionalContentCountsAsDetail) {
                nutritionals?.any { group ->
                    group.nutrients.any { nutrient ->
                        nutrient.isFlagged != true
                    }
                } ?: false
            } else {
                nutritionals?.any() ?: false
            }
        }

        // Any tag or allergen makes the result true whatever the descriptions and nutrition hold;
        // null and empty lists both count as absent.
        return hasExtendedDetails
            || (tags?.any() ?: false)
            || (allergens?.any() ?: false)
    }

    /**
     * Always applies the strict rules (an unflagged nutrient, a short description over 60
     * characters), then also accepts any modifier, any sub-product or a positive prep-time
     * padding; a null padding becomes 0 and does not count.
     */
    fun isOrderable(): Boolean = hasDisplayableDetails(true, true)
        || (modifiers?.isNotEmpty() ?: false)
        || (subProducts?.isNotEmpty() ?: false)
        || ((prepTimePadding ?: 0) > 0)

    /** The product details screen's name for [productId]. */
    val id: String get() = productId

    /** The product details screen's name for [subProducts]: the variants of a product group. */
    val variants: List<CustomisableProduct>? get() = subProducts

    /** True for the variant a product group selects first ([isGroupDefault]). */
    val isDefault: Boolean get() = isGroupDefault == true

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CustomisableProduct> =
            ParcelCreator<CustomisableProduct>(16)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A Parcel has no field names, so whatever reads this parcel must consume the fields in
        // exactly this order and with these types.
        dest.writeString(productId)
        dest.writeString(title)
        dest.writeString(categoryId)
        dest.writeString(categoryTitle)

        // basePrice
        if (basePrice == null) {
            // Nullable scalars use a presence int: 0 alone for null, or 1 followed by the value,
            // so a basePrice of 4.5 writes 1 then 4.5.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(basePrice)
        }

        dest.writeString(shortDescription)
        dest.writeString(longDescription)
        dest.writeString(imageUrl)
        dest.writeInt(if (isAvailable) 1 else 0)
        dest.writeInt(sort)

        // Nullable lists write 0 for null, or 1, the size and then each element, so an empty list
        // (1 then 0) stays distinct from null.
        if (nutritionalInformation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nutritionalInformation.size)
            nutritionalInformation.forEach { value -> value.writeToParcel(dest, flags) }
        }

        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            tags.forEach { value -> dest.writeSerializable(value) }
        }

        if (modifiers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(modifiers.size)
            modifiers.forEach { value -> dest.writeSerializable(value) }
        }

        dest.writeString(groupId)
        dest.writeString(groupName)

        // isGroupDefault
        if (isGroupDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isGroupDefault) 1 else 0)
        }

        // prepTimePadding
        if (prepTimePadding == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prepTimePadding)
        }

        if (recommendations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommendations.size)
            recommendations.forEach { rec -> dest.writeSerializable(rec) }
        }

        if (subProducts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subProducts.size)
            // Sub-products recurse into this same method, so nested variants are written
            // depth-first inline.
            subProducts.forEach { subProduct -> subProduct.writeToParcel(dest, flags) }
        }

        if (allergens == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(allergens.size)
            allergens.forEach { allergen -> dest.writeSerializable(allergen) }
        }

        dest.writeString(listingImageUrl)
        dest.writeString(listingBackgroundImageUrl)
        dest.writeInt(listingBackgroundColor)
        dest.writeInt(listingTextColor)
        dest.writeSerializable(dynamicImageConfig)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is CustomisableProduct) {
            // Only productId and categoryId are compared directly; title, price and the other
            // display fields never affect equality.
            if (other.productId != productId ||
                other.categoryId != categoryId
            ) {
                false
            } else {
                modifiers != null && other.modifiers != null
                    && AppUtils.sameElements(modifiers, other.modifiers)
                    && when {
                        subProducts != null && other.subProducts != null -> AppUtils.sameElements(subProducts, other.subProducts)
                        subProducts == null && other.subProducts == null -> true
                        else -> false
                    }
            }
        } else {
            // For any other type this falls back to reference identity, which is false here.
            super.equals(other)
        }
    }

    /**
     * Hashes productId, categoryId and modifiers; subProducts are left out, so products that
     * differ only in variants share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            productId, categoryId, modifiers
        )
    }
}
