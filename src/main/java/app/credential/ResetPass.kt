package app.credential

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelableCreator
import auth.login.Credential2

/**
 * Reset step for the given [credential].
 *
 * @property credential the [Credential2] to reset.
 */
public data class ResetPass(val credential: Credential2) : ResetPassStep {
    public companion object {
        /**
         * A [Parcelable.Creator] that handles reading [ResetPass] from a parcel.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ResetPass> = MultiParcelableCreator(6)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The credential is non-null, so the cast throws ClassCastException unless Credential2 is
        // Parcelable.
        dest.writeParcelable(credential as Parcelable, flags)
    }
}
