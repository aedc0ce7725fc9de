package app.resetpassword

import app.analytics.ConfigDataManager
import auth.IamConfig

/** Runs [action] on the reset-password screen once it is attached (BasePresenter.runWhenReady). */
internal fun ResetPasswordViewModel.runOnView(action: (Any?) -> Any?) = runWhenReady(action)

/** The tenant's sign-in method setting (iam), or null when the tenant sets none. */
internal fun ConfigDataManager.getIamConfig(): IamConfig? = iamConfig
