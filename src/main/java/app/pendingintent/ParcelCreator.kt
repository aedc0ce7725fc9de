/*
 * Rebuilds the menu product models from a Parcel, with the constructor argument choosing which
 * model the creator makes. createFromParcel hands the parcel to one reader; readProduct calls
 * readGroup for the nutrition groups and itself for sub-products, and readGroup calls readValue
 * for each entry, so nested objects are read inline at their parent's place. All readers advance
 * the one shared parcel position, so the read order must match the write order exactly, or every
 * later field shifts. newArray makes an array of the same model type.
 */
package app.pendingintent

import android.os.Parcel
import android.os.Parcelable
import menu.product.CustomisableProduct
import menu.product.NutritionalGroup
import menu.product.NutritionalValue

/**
 * R8-merged Parcelable.Creator of the menu product models, told apart by [kind]:
 * 16 CustomisableProduct, 17 NutritionalGroup, 18 NutritionalValue. Each branch reads the
 * fields in the order the class's writeToParcel wrote them; nullable values carry a 1/0
 * presence marker and lists a marker, a size, then their elements.
 */
class ParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val result: Any = when (kind) {
            16 -> readProduct(parcel)
            17 -> readGroup(parcel)
            18 -> readValue(parcel)
            else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
        }
        // The cast is unchecked, so a creator whose kind does not match the caller's T only fails
        // where the caller uses the result.
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        val componentType: Class<*> = when (kind) {
            16 -> CustomisableProduct::class.java
            17 -> NutritionalGroup::class.java
            18 -> NutritionalValue::class.java
            else -> Any::class.java
        }
        // Array.newInstance gives the array the model class as its runtime element type, so the
        // cast to a typed array holds; an unknown kind gives an Object array.
        return java.lang.reflect.Array.newInstance(componentType, size) as Array<T?>
    }

    private fun readValue(parcel: Parcel): NutritionalValue {
        // A null string becomes "", so the constructor's non-null fields always get a value.
        val nutrient = parcel.readString() ?: ""
        val value = parcel.readString() ?: ""
        // Reads a presence int and then the flag only when present: 1 then 0 gives false, while a
        // lone 0 gives null and reads nothing more.
        val isFlagged = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        return NutritionalValue(nutrient, value, isFlagged)
    }

    private fun readGroup(parcel: Parcel): NutritionalGroup {
        val title = parcel.readString() ?: ""
        // Count, then each value inline.
        val count = parcel.readInt()
        // The count is only the starting capacity; the list still grows by exactly count reads.
        val nutrients = ArrayList<NutritionalValue>(count)
        repeat(count) { nutrients.add(readValue(parcel)) }
        return NutritionalGroup(title, nutrients)
    }

    private fun readProduct(parcel: Parcel): CustomisableProduct {
        val productId = parcel.readString() ?: ""
        val title = parcel.readString() ?: ""
        val categoryId = parcel.readString() ?: ""
        val categoryTitle = parcel.readString() ?: ""
        // A marker of 0 consumes no double, so the next read starts at shortDescription.
        val basePrice = if (parcel.readInt() != 0) parcel.readDouble() else null
        val shortDescription = parcel.readString()
        val longDescription = parcel.readString()
        val imageUrl = parcel.readString()
        // A non-null boolean is one plain int with no presence marker.
        val isAvailable = parcel.readInt() != 0
        val sort = parcel.readInt()
        val nutritionalInformation = if (parcel.readInt() != 0) {
            val count = parcel.readInt()
            ArrayList<NutritionalGroup>(count).apply { repeat(count) { add(readGroup(parcel)) } }
        } else null
        val tags = readSerializableList(parcel)
        val modifiers = readSerializableList(parcel)
        val groupId = parcel.readString()
        val groupName = parcel.readString()
        val isGroupDefault = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        val prepTimePadding = if (parcel.readInt() != 0) parcel.readInt() else null
        val recommendations = readSerializableList(parcel)
        // Each sub-product recurses into readProduct, so its whole field sequence sits inline
        // before allergens.
        val subProducts = if (parcel.readInt() != 0) {
            val count = parcel.readInt()
            ArrayList<CustomisableProduct>(count).apply { repeat(count) { add(readProduct(parcel)) } }
        } else null
        val allergens = readSerializableList(parcel)
        val listingImageUrl = parcel.readString()
        val listingBackgroundImageUrl = parcel.readString()
        // Both colours are plain ints with no presence marker.
        val listingBackgroundColor = parcel.readInt()
        val listingTextColor = parcel.readInt()
        @Suppress("DEPRECATION")
        val dynamicImageConfig = parcel.readSerializable()
        return CustomisableProduct(
            productId, title, categoryId, categoryTitle, basePrice, shortDescription, longDescription,
            imageUrl, isAvailable, sort, nutritionalInformation, uncheckedList(tags), uncheckedList(modifiers),
            groupId, groupName, isGroupDefault, prepTimePadding, uncheckedList(recommendations), subProducts,
            uncheckedList(allergens), listingImageUrl, listingBackgroundImageUrl, listingBackgroundColor,
            listingTextColor, dynamicImageConfig as com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig?
        )
    }

    // Marker, size, then each element written with writeSerializable.
    private fun readSerializableList(parcel: Parcel): List<Any?>? {
        // A marker of 0 returns null before any size is read, so a null list and an empty list
        // (marker 1, size 0) read back differently.
        if (parcel.readInt() == 0) return null
        val count = parcel.readInt()
        @Suppress("DEPRECATION")
        return ArrayList<Any?>(count).apply { repeat(count) { add(parcel.readSerializable()) } }
    }

    // The elements were written from a list of the declared type, so they read back as that type.
    @Suppress("UNCHECKED_CAST")
    private fun <E> uncheckedList(list: List<Any?>?): List<E>? = list as List<E>?
}
