package app.signup.state

import android.os.Parcelable
import auth.login.LoginCredential
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Where the sign-up journey stands, held by [SignUpViewModel.stepState]. Each step is one screen
 * of SignUpActivity and one Firebase trace (REGISTRATION, DOB, ACTIVATION,
 * SECONDARY_CREDENTIAL); [FinishedStep] ends the journey.
 */
sealed interface SignUpStep : Parcelable

/**
 * The registration form, with what was typed so far so the form can be rebuilt when the user
 * comes back to it.
 */
@Parcelize
data class RegistrationStep(
    val firstName: String? = null,
    val lastName: String? = null,
    val credential: LoginCredential? = null,
    val password: String? = null,
    val repeatPassword: String? = null,
    val referralCode: String? = null,
    val marketingOptIn: Boolean = false,
    val acceptedTerms: Boolean = false,
) : SignUpStep

/** The date-of-birth age gate, with the date picked so far. */
@Parcelize
data class DobStep(val dateOfBirth: Date? = null) : SignUpStep

/** Entering the activation code sent to the new account's credential. */
@Parcelize
data object ActivationStep : SignUpStep

/** Adding the optional second credential (email or phone). */
@Parcelize
data object SecondaryCredentialStep : SignUpStep

/** The account is active; the journey is over. */
@Parcelize
data object FinishedStep : SignUpStep

// The same steps under the names the back handler (ActionCallback kind 8) uses.
typealias SignUpState = SignUpStep
typealias MainFormState = RegistrationStep
typealias DobCaptureState = DobStep
typealias ActivationState = ActivationStep
typealias SecondaryCredentialState = SecondaryCredentialStep
typealias FinishedState = FinishedStep
