package app.login.ui

import app.R

/**
 * The verified login screen's no-argument callbacks: kind 0 gives its title (read once, lazily),
 * kind 1 is the keyboard's done action on the password field, which submits like the button.
 */
class VerifiedLoginFunction(private val fragment: VerifiedLoginFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.getString(R.string.login_title)
        else -> fragment.submit()
    }
}
