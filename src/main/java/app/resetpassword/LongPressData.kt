package app.resetpassword

import app.R

/**
 * The reset-password screen's no-argument callbacks: kind 0 is the keyboard's done action on the
 * password field, which submits like the button; kind 1 gives the screen title (read once,
 * lazily).
 */
class LongPressData<T>(private val fragment: ResetPasswordFragment, private val kind: Int) : () -> T {

    // Each use reads the result as the type it expects: nothing for kind 0, the title String for
    // kind 1.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> fragment.submitResetCode()
        else -> fragment.getString(R.string.screen_title_reset_password)
    } as T
}
