package app.credential.secondary

import app.databinding.SecondaryCredentialBinding
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText

/** The sheet's credential field, under the name its click listener reads. */
internal val SecondaryCredentialBinding.credentialField: PepperEditText
    get() = credentialInput

/** The sheet's code field, under the name its click listener reads. */
internal val SecondaryCredentialBinding.codeField: OTPInputView
    get() = codeInput
