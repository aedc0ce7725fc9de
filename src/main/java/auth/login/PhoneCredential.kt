/*
 * Login credential that holds a phone number. It mirrors EmailCredential except for its PHONE
 * type, its toString label and its CredentialCreator argument of 9.
 */
package auth.login

import account.support.ContactMethod
import android.os.Parcel
import android.os.Parcelable

data class PhoneCredential(override val credential: String) : LoginCredential {

  override val type: ContactMethod
    get() = ContactMethod.PHONE

  override fun map(update: (String) -> String): LoginCredential =
    copy(credential = update(credential))

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    return "LoginCredential.Phone(" + credential + ")"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only the credential string goes into the parcel, and the type is implied by the class.
    dest.writeString(credential)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<PhoneCredential> = CredentialCreator(9) as Parcelable.Creator<PhoneCredential>
  }
}
