package app.resetpassword

import app.R

/**
 * The reset-password screen's no-argument callbacks: kind 0 is the keyboard's done action on the
 * password field, which submits like the button; kind 1 gives the screen title (read once,
 * lazily).
 */
class LongPressData(private val fragment: ResetPasswordFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.submitResetCode()
        else -> fragment.getString(R.string.screen_title_reset_password)
    }
}
