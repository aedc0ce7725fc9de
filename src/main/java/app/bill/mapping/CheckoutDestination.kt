/*
 * A parcelable singleton CategoryFilter with no state, which the navigator turns into a
 * CheckoutFragment.
 */
package app.bill.mapping

import android.os.Parcel
import android.os.Parcelable

import app.parcel.MultiParcelableCreator

public object CheckoutDestination : CategoryFilter {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val CREATOR: Parcelable.Creator<CheckoutDestination> = MultiParcelableCreator<CheckoutDestination>(8)

    /**
     * equals accepts any CheckoutDestination, and this fixed hash matches that, so the object can
     * key the navigator's fragment cache and be found by the back stack's contains check.
     */
    public override fun hashCode(): Int {
        return -1389186086
    }

    public override fun equals(other: Any?): Boolean {
        if (this === (other)) return true else
        if (!((other is CheckoutDestination))) return false
        return true
    }

    public override fun toString(): String {
        return "Checkout"
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        // Writes only the int 1, since the object carries no fields.
        dest.writeInt(1)
    }

}
