/*
 * A Parcelable enum of two order modes: writeToParcel stores only the constant's name, and
 * CREATOR, an OrderModeCreator, rebuilds the value when it is read.
 */
package app.flows

import android.os.Parcel
import android.os.Parcelable
import app.parcel.OrderModeCreator

enum class OrderMode : Parcelable {
    OTT, PAT;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderMode> = OrderModeCreator(9)
    }
}
