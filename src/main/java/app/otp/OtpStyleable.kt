package app.otp

import com.elnono.tenants.tenantname.R

/**
 * The attribute set OTPInputView reads from its layout attributes (index 3: the number of digit
 * fields, an integer).
 */
object OtpStyleable {
    val inputAttrs: IntArray
        get() = R.styleable.OTPInputView
}
