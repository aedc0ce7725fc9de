package auth.login

import android.os.Parcel
import android.os.Parcelable

/**
 * R8 lambda group of the credential CREATORs: kind 8 reads an [EmailCredential], kind 9 a
 * [PhoneCredential]. Each credential writes only its string, so reading it back is one
 * readString.
 */
class CredentialCreator(val kind: Int) : Parcelable.Creator<LoginCredential> {

    override fun createFromParcel(source: Parcel): LoginCredential {
        val credential = source.readString().orEmpty()
        return when (kind) {
            8 -> EmailCredential(credential)
            else -> PhoneCredential(credential)
        }
    }

    override fun newArray(size: Int): Array<LoginCredential?> = when (kind) {
        8 -> arrayOfNulls<EmailCredential>(size)
        else -> arrayOfNulls<PhoneCredential>(size)
    } as Array<LoginCredential?>
}
