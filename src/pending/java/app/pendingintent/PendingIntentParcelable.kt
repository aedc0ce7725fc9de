/*
 * Wraps a PendingIntent so it can be parceled inside a header-framed layout. The intent is written
 * as field 1 and read back through a LongPressData creator.
 */
package app.pendingintent

import app.parcel.BitmapDescriptors
import app.parcelable.ParcelableBase
import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

class PendingIntentParcelable(
    @JvmField val pendingIntent:PendingIntent
): ParcelableBase() {


    override fun writeToParcel(dest: Parcel, flags: Int) {
        val headerStart = BitmapDescriptors.beginHeader(dest, 20293)
        // The caller's parcel flags are passed on when the PendingIntent is written.
        BitmapDescriptors.writeParcelable(dest, 1, this.pendingIntent, flags)
        BitmapDescriptors.finishHeader(dest, headerStart)
    }


    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PendingIntentParcelable> = LongPressData(3)

    }
}
