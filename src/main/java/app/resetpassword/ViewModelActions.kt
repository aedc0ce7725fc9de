package app.resetpassword

import app.analytics.ConfigDataManager
import auth.IamConfig

/** Runs [action] on the reset-password screen once it is attached (BasePresenter.runWhenReady). */
internal fun ResetPasswordViewModel.runOnView(action: (Nothing) -> Any?) = runWhenReady(action)

/** The tenant's sign-in method setting (iam), or null when the tenant sets none. */
internal fun ConfigDataManager.getIamConfig(): IamConfig? = iamConfig

/** The credential as the screen shows it: the email address or phone number as entered. */
internal fun auth.login.LoginCredential.getDisplayCredential(): String = value

/** Whether the credential is an email address or a phone number. */
internal fun auth.login.LoginCredential.getContactMethod(): account.support.ContactMethod = type
