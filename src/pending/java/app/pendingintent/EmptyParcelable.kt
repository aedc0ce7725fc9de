/*
 * A Parcelable carrying no data. Its parcel form is a header opened and then closed at once, and
 * it is recreated through a LongPressData creator.
 */
package app.pendingintent

import app.parcel.BitmapDescriptors
import app.parcelable.ParcelableBase
import android.os.Parcel
import android.os.Parcelable

class EmptyParcelable : ParcelableBase() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val headerStart = BitmapDescriptors.beginHeader(dest, 20293)
        BitmapDescriptors.finishHeader(dest, headerStart)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EmptyParcelable> = LongPressData(5)
    }
}
