package app.otp

import app.injection.Styleables

/**
 * The attribute set OTPInputView reads from its layout attributes (index 3: the number of digit
 * fields, an integer).
 */
object OtpStyleable {
    val inputAttrs: IntArray
        get() = Styleables.OTPInputView
}
