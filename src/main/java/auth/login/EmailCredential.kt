/*
 * Login credential that holds an email address. map returns a copy with the transformed value, and
 * CREATOR comes from CredentialCreator with argument 8.
 */
package auth.login

import account.support.ContactMethod
import android.os.Parcel
import android.os.Parcelable

data class EmailCredential(
  override val credential: String
) : LoginCredential {

  override val type: ContactMethod
    get() = ContactMethod.EMAIL

  override fun map(update: (String) -> String): LoginCredential =
    copy(credential = update(credential))

  override fun describeContents(): Int {
    return 0
  }

  override fun toString(): String {
    // Prints the credential itself instead of the data class's default text.
    return "LoginCredential.Email(" + credential + ")"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only the credential string is written; the type is not stored, since each class fixes it.
    dest.writeString(credential)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<EmailCredential> = CredentialCreator(8) as Parcelable.Creator<EmailCredential>
  }
}
