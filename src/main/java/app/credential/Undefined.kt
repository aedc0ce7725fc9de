package app.credential

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelableCreator

/**
 * Reset step that is not yet determined.
 */
public data object Undefined : ResetPassStep {
    public override fun describeContents(): Int = 0

    /**
     * The object has no state. The single int is its whole parcelled payload.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.writeInt(1)

        /**
         * A [Parcelable.Creator] that handles reading [Undefined] from a parcel.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Undefined> = MultiParcelableCreator(7)
}
