package auth.login

import account.support.ContactMethod
import android.os.Parcelable

/**
 * A sign-in identity typed in by the user: an email address ([EmailCredential]) or a phone
 * number ([PhoneCredential]). The string itself is [credential]; [type] tells which kind it is.
 * Both kinds are parcelled with their own CREATOR, so a credential can travel in an intent extra
 * or a fragment argument under the key "credential".
 */
sealed interface LoginCredential : Parcelable {

    /** The email address or phone number as entered (or as normalised by [map]). */
    val credential: String

    /** [ContactMethod.EMAIL] for an email, [ContactMethod.PHONE] for a phone number. */
    val type: ContactMethod

    /** A credential of the same kind holding update(credential). */
    fun map(update: (String) -> String): LoginCredential

    /** The raw string, under the name the forms read it by. */
    val value: String
        get() = credential

    /** The identifier sent to the backend as the credential id (email or phone number). */
    fun identifier(): String = credential
}

/** The same credential type under the names other call sites import it by. */
typealias Credential = LoginCredential

typealias Credential2 = LoginCredential
