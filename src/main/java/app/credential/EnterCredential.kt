package app.credential

import android.os.Parcel
import android.os.Parcelable
import app.parcel.MultiParcelableCreator
import auth.login.Credential2

/**
 * Reset step in which a [credential] is entered.
 *
 * @property credential the entered [Credential2], or null.
 */
public data class EnterCredential(val credential: Credential2?) : ResetPassStep {
    public companion object {
        /**
         * A [Parcelable.Creator] that handles reading [EnterCredential] from a parcel.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<EnterCredential> = MultiParcelableCreator(5)
    }

    public override fun describeContents(): Int = 0

    /**
     * Only the credential is written. A null one goes through writeParcelable's null form, and a
     * non-Parcelable one throws ClassCastException.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit =
        dest.writeParcelable(credential as Parcelable?, flags)
}
