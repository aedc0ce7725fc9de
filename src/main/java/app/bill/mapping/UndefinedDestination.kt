/*
 * A parcelable singleton CategoryFilter with no state. The navigator treats it as a request to
 * finish the activity rather than show a screen.
 */
package app.bill.mapping

import android.os.Parcel
import android.os.Parcelable

import app.parcel.MultiParcelableCreator

public object UndefinedDestination : CategoryFilter {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    public val CREATOR: Parcelable.Creator<UndefinedDestination> = MultiParcelableCreator<UndefinedDestination>(14)

    /**
     * A fixed hash, consistent with the type-only equals below.
     */
    public override fun hashCode(): Int {
        return -1552626372
    }

    public override fun equals(other: Any?): Boolean {
        if (this === (other)) return true else
        if (!((other is UndefinedDestination))) return false
        return true
    }

    public override fun toString(): String {
        return "Undefined"
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * As with the other singleton destinations, only the int 1 is written.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeInt(1)
    }

}
