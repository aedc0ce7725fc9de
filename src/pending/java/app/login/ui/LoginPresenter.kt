package app.login.ui

import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.BanManager
import app.checkin.StoredStateProvider
import auth.login.LoginCredential as LoginDisposable
import app.storage.AppRepository

/**
 * Collaborators are public vals so action objects such as LoginTokenAction and LoginErrorHandler
 * can reach them.
 */
class LoginPresenter(
    val sdkHelper: AppRepository,
    val instanceIdManager: StoredStateProvider,
    val resourceManager: ResourceManager,
    val loadingManager: DialogFactory,
    val antiFraudManager: BanManager
) : BasePresenter() {
    var loginDisposable: LoginDisposable? = null

    /** The loading dialogs shown while a login request runs. */
    val loadingIndicator: DialogFactory
        get() = loadingManager
}
