package app.credential

import android.os.Parcelable

/**
 * Where the password-reset journey stands, held by [CredentialPresenter.uiState]:
 * [EnterCredential] asks for the email or phone to send a code to, [ResetPass] takes the code and
 * the new password for that credential, and [Undefined] (also named [ResetPassStart]) is the
 * start, before any credential screen, and the state the journey returns to when it is left.
 */
sealed interface ResetPassStep : Parcelable

/** The start step under the name the back handler uses for it. */
typealias ResetPassStart = Undefined
