package app.otp

/**
 * Told about the code typed into an OTPInputView: every change, and the whole code once all its
 * digits are filled in.
 */
interface OtpCallbackListener {
    fun onValueChanged(value: String)

    fun onValueComplete(value: String)
}
