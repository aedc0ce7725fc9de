package app.resetpassword

/**
 * The field of the reset-password form a local check stopped at (ResetPasswordFragment
 * .showErrorDialog): [RESET_CODE], the code received, or [PASSWORD], the new password, which
 * also gets its own message in the "form incomplete" dialog.
 */
enum class ResetStep {
    RESET_CODE,
    PASSWORD,
}

/** The same fields under the name the reset-password screen's own files use. */
typealias BuildChannel = ResetStep
