package app.resetpassword

import account.support.LoginTypeChecker
import app.analytics.ConfigDataManager
import app.analytics.LoadingManager
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.BanManager
import app.checkin.StoredStateProvider
import app.storage.AppRepository
import auth.login.Credential2

/**
 * Presenter for the reset password screen. It holds the services the fragment reaches through
 * runOnView and the disposables list.
 */
class ResetPasswordViewModel(
    val sdkHelper: AppRepository,
    val loadingManager: LoadingManager,
    val credentialUtils: LoginTypeChecker,
    val antiFraudManager: BanManager,
    val resourceManager: ResourceManager,
    val configDataManager: ConfigDataManager,
    val instanceIdManager: StoredStateProvider
) : BasePresenter() {

    /**
     * Set in onCreate from the "credential" bundle entry. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var credential: Credential2

    // The collaborators above under the names the reset steps of DispatchingCallback use.

    val repository: AppRepository
        get() = sdkHelper

    val context
        get() = resourceManager.context

    /** Formats a phone credential before the reset-token request (CredentialFormatterLambda 26). */
    val phoneFormatter: LoginTypeChecker
        get() = credentialUtils
}
