/*
 * Rebuilds an OrderMode from the constant name read from the parcel; any other kind throws in both
 * createFromParcel and newArray.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.flows.OrderMode

/**
 * R8-merged Parcelable.Creator, told apart by [kind]. 9: an OrderMode, which writes only its
 * constant's name.
 */
class OrderModeCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val result: Any = when (kind) {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and !!
            // throws when the name reads back null.
            9 -> OrderMode.valueOf(parcel.readString()!!)
            else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
        }
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        9 -> arrayOfNulls<OrderMode>(size) as Array<T?>
        else -> throw IllegalArgumentException("Unknown parcelable kind $kind")
    }
}
