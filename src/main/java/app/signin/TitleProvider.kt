package app.signin

import app.R

/**
 * R8 lambda group of screen titles read once through a lazy. Kind 0: the Google sign-in details
 * form, which completes the registration of a new Google user ("Register").
 */
class TitleProvider(private val kind: Int, private val target: Any) : () -> String {
    // Kind 0 is the only one the app builds.
    override fun invoke(): String = (target as GoogleSignInFragment).getString(R.string.register_title)
}
