/*
 * Carries one checkout award line (ids, description, quantity, value, tax to add and total)
 * through a Parcel. writeToParcel writes the seven fields in declaration order, and the CREATOR
 * from ParcelCreatorFactory has to read them back in that same order.
 */
package app.checkout

import app.intent.ParcelCreatorFactory
import android.os.Parcel
import android.os.Parcelable

data class CheckoutAward(val id: String, val awardId: String, val description: String, val quantity: Int, val value: Double, val taxToAdd: Double, val totalValue: Double) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(awardId)
        writeString(description)
        writeInt(quantity)
        writeDouble(value)
        writeDouble(taxToAdd)
        writeDouble(totalValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutAward> = ParcelCreatorFactory(22)
    }
}
