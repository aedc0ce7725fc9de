/*
 * Holds a product and its quantity as a Parcelable, written as the product's own parcel data
 * followed by the quantity.
 */
package app.basket2

import android.os.Parcel
import android.os.Parcelable
import menu.product.CustomisableProduct
import parcel.ParcelCreatorFactory

data class RecentOrderItem(
    val product: CustomisableProduct,
    val quantity: Int
) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Anything reading this parcel must read the product first and the quantity after it.
        product.writeToParcel(dest, flags)
        dest.writeInt(quantity)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RecentOrderItem> =
            ParcelCreatorFactory(25) as Parcelable.Creator<RecentOrderItem>
    }
}
