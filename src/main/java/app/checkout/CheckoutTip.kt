/*
 * Parcels a tip option. It writes the numeric value, then the scheme by its enum name, then the
 * display text, in the order the ParcelCreatorFactory CREATOR reads them back.
 */
package app.checkout

import app.intent.ParcelCreatorFactory
import android.os.Parcel
import android.os.Parcelable
import app.lambdas.TipScheme

data class CheckoutTip(val value: Double, val scheme: TipScheme, val stringValue: String): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
        dest.writeString(scheme.name)
        dest.writeString(stringValue)
    }
    companion object { @JvmField val CREATOR: Parcelable.Creator<CheckoutTip> = ParcelCreatorFactory(26) }
}
