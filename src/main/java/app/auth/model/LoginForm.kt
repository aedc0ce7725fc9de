/*
 * Parcelable login step holding a credential and a password, either of which may be null.
 */
package app.auth.model

import auth.login.Credential2
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginForm(

    val credential : Credential2? ,

    val password   : String?      ,

    ) : LoginStep
