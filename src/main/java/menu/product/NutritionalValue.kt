/*
 * Holds one nutrient's name, display value and optional flag, and writes them into a Parcel in
 * that order.
 */
package menu.product

import app.pendingintent.ParcelCreator

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class NutritionalValue(val nutrient: String, val value: String, val isFlagged: Boolean?) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nutrient)
        dest.writeString(value)

        // The nullable flag takes a presence int: 0 alone for null, or 1 followed by 1 for true or
        // 0 for false.
        if (isFlagged == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFlagged) 1 else 0)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionalValue> =
            ParcelCreator<NutritionalValue>(18)
    }
}
