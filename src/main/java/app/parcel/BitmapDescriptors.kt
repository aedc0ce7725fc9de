package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/**
 * SafeParcel writing (Play services' SafeParcelWriter) under the names the parcelables of
 * app.pendingintent call: a header block opened with beginHeader, fields written by id, then the
 * block's length filled in by finishHeader.
 */
object BitmapDescriptors {

    /**
     * Opens a header block with [id] (20293 is the object header SafeParcelReader expects) and
     * returns the position finishHeader needs.
     */
    @JvmStatic
    fun beginHeader(dest: Parcel, id: Int): Int {
        if (id == 20293) return SafeParcelWriter.beginObjectHeader(dest)
        // The same layout: the id with 0xFFFF in the upper half, then a length placeholder.
        dest.writeInt(-0x10000 or id)
        dest.writeInt(0)
        return dest.dataPosition()
    }

    /** Writes the length of the block opened at [headerStart] into its placeholder. */
    @JvmStatic
    fun finishHeader(dest: Parcel, headerStart: Int) {
        SafeParcelWriter.finishObjectHeader(dest, headerStart)
    }

    /** Writes [value] as field [id]. */
    @JvmStatic
    fun writeParcelable(dest: Parcel, id: Int, value: Parcelable, flags: Int) {
        SafeParcelWriter.writeParcelable(dest, id, value, flags, false)
    }
}
