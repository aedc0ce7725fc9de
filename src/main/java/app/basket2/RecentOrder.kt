/*
 * Holds an order date and its items as a Parcelable, written as the date, then a count, then each
 * item.
 */
package app.basket2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreatorFactory
import java.util.Date

data class RecentOrder(
    val date: Date,
    val products: List<RecentOrderItem>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        // The count goes first so that a reader knows how many items to read back.
        dest.writeInt(products.size)
        for (product in products) {
            product.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RecentOrder> =
            ParcelCreatorFactory(24) as Parcelable.Creator<RecentOrder>
    }

}
