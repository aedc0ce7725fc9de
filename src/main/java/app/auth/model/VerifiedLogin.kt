/*
 * Parcelable login step whose credential must be present while the password may still be null.
 */
package app.auth.model

import auth.login.Credential2
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifiedLogin(

    val credential : Credential2 ,

    val password   : String?     ,

    ) : LoginStep
