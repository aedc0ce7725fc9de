/*
 * A parcelable singleton CategoryFilter with no state, for which the navigator creates a
 * SimpleBasketFragment.
 */
package app.bill.mapping

import android.os.Parcel
import android.os.Parcelable

import app.parcel.MultiParcelableCreator

public object SimpleCheckoutDestination : CategoryFilter {

    public override fun hashCode(): Int {
        return 2005874860
    }

    /**
     * Every instance of this type equals every other and all share one fixed hash, so it works as
     * a map key and in back-stack contains checks.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === (other)) return true else
        if (!((other is SimpleCheckoutDestination))) return false
        return true
    }

    public override fun toString(): String {
        return "SimpleCheckout"
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val CREATOR: Parcelable.Creator<SimpleCheckoutDestination> = MultiParcelableCreator<SimpleCheckoutDestination>(13)

}
