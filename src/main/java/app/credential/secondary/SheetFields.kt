package app.credential.secondary

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SecondaryCredentialBinding
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText

/** The sheet's credential field, under the name its click listener reads. */
internal val SecondaryCredentialBinding.credentialField: PepperEditText
    get() = credentialInput

/** The sheet's code field, under the name its click listener reads. */
internal val SecondaryCredentialBinding.codeField: OTPInputView
    get() = codeInput

// The two steps' views under the names AddSecondaryCredentialFragment.setupViews styles them by:
// step 1 (the credential) and step 2 (the code) each have a title, a progress spinner and a
// message under the title; the sheet's background is its root.

/** Step 1's title. */
internal val SecondaryCredentialBinding.credentialTitle: PepperTextView
    get() = titleTextView

/** Step 2's title. */
internal val SecondaryCredentialBinding.codeTitle: PepperTextView
    get() = step2HeaderTextView

/** Step 1's progress spinner (while the credential is sent). */
internal val SecondaryCredentialBinding.credentialProgress: ProgressBar
    get() = step1Progress

/** Step 2's progress spinner (while the code is checked). */
internal val SecondaryCredentialBinding.codeProgress: ProgressBar
    get() = step2Progress

/** Step 1's message under its title. */
internal val SecondaryCredentialBinding.credentialMessage: PepperTextView
    get() = step1SubHeaderTextView

/** Step 2's message under its title. */
internal val SecondaryCredentialBinding.codeMessage: PepperTextView
    get() = codeSubHeaderTextView

/** The sheet's background. */
internal val SecondaryCredentialBinding.container: ConstraintLayout
    get() = rootView
