/*
 * Describes a saved payment card by name, icon resource and expiry flag, as a parcelable model.
 * Equality comes from the data class, while hashCode and toString are written by hand.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import parceling.ParcelCreatorFactory

data class PaymentCard(
    val name: String,
    @DrawableRes val iconRes: Int,
    val expired: Boolean
) : ParcelableModel {
    /** The order flow's name for [expired]: an expired card cannot pay. */
    val isExpired: Boolean get() = expired

    override fun describeContents(): Int = 0

    /**
     * Writes iconRes, then name, then the flag as 1 or 0, and CREATOR must read them back in this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconRes)
        parcel.writeString(name)
        parcel.writeInt(if (expired) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCard> =
            ParcelCreatorFactory(23) as Parcelable.Creator<PaymentCard>
    }

    // hashes iconRes first, then name, then expired
    override fun hashCode(): Int {
        // Example: iconRes 1, name "A" with hash 65, and expired false with hash 1237 give
        // 1*31+65=96, then 96*31+1237=4213.
        var result = iconRes.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + expired.hashCode()
        return result
    }

    override fun toString(): String {
        return "Card(iconRes=$iconRes, name=$name, expired=$expired)"
    }
}
