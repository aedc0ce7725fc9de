/*
 * Holds a titled group of nutrient values and writes it into a Parcel as the title, the nutrient
 * count, then each NutritionalValue inline in list order.
 */
package menu.product

import app.pendingintent.ParcelCreator

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class NutritionalGroup(val title: String, val nutrients: List<NutritionalValue>) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count tells a reader how many nested values follow.
        dest.writeInt(nutrients.size)
        nutrients.forEach { nutrient ->
            nutrient.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionalGroup> =
            ParcelCreator<NutritionalGroup>(17)
    }
}
