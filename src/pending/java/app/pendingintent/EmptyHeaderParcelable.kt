/*
 * A Parcelable with no fields; it writes only an empty header.
 */
package app.pendingintent

import app.parcel.BitmapDescriptors
import app.parcelable.ParcelableBase
import android.os.Parcel
import android.os.Parcelable

class EmptyHeaderParcelable : ParcelableBase() {

    /**
     * The header is opened and closed with nothing written between.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val headerStart = BitmapDescriptors.beginHeader(dest, 20293)
        BitmapDescriptors.finishHeader(dest, headerStart)
    }


    companion object {

        @JvmField val CREATOR: Parcelable.Creator<EmptyHeaderParcelable> = LongPressData(4)
    }
}
