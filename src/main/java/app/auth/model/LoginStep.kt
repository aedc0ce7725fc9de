package app.auth.model

import android.os.Parcelable

/**
 * Where the login journey stands, held by [AuthPresenter.currentStep]: [LoginForm] shows the
 * credential and password form, [VerifiedLogin] the one-time code screen for that credential, and
 * [Undefined] means the journey was left (the host activity finishes).
 */
sealed interface LoginStep : Parcelable
