package app.onboarding

import app.signup.state.ActivationStep
import app.signup.state.DobStep
import app.signup.state.FinishedStep
import app.signup.state.RegistrationStep
import app.signup.state.SecondaryCredentialStep

// The sign-up steps (app.signup.state.SignUpStep) under the names the app-backgrounded tracking
// (app.checkin.AppBackgroundObserver) uses for them.
typealias RegistrationStage = RegistrationStep
typealias PreLoginDobStage = DobStep
typealias ActivationStage = ActivationStep

/** The optional second credential, the step a user may skip. */
typealias SkippedStage = SecondaryCredentialStep
typealias CompletedStage = FinishedStep
