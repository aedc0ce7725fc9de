/*
 * A singleton marker for a free payment, printed as Free. It is parcelled as a single int and
 * rebuilt through a creator from ParcelCreatorFactory. Equality accepts any FreePayment, and the
 * hash is a fixed constant.
 */
package app.checkout

import android.os.Parcel
import android.os.Parcelable
import parceling.ParcelCreatorFactory

object FreePayment : ParcelableModel {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the same single int 1 that GooglePayPayment writes, so the type is told apart by
        // CREATOR, not by this payload.
        parcel.writeInt(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreePayment) return false
        return true
    }

    override fun hashCode(): Int = 924672854

    override fun toString(): String = "Free"

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<FreePayment> =
        ParcelCreatorFactory(24) as Parcelable.Creator<FreePayment>
}
