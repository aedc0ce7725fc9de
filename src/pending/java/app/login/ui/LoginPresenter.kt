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

    /** The loading dialogs, under the name the verified sign-in's request step builds its progress dialog from. */
    val resourceProvider: DialogFactory
        get() = loadingManager

    /**
     * The sign-in lock-out, under the name the verified sign-in passes to its ban steps
     * (LoadingIndicatorAction, the BanCheckTransformer): checked before the request and told of
     * its outcome, as the password sign-in does with LoginPresenter.antiFraudManager.
     */
    val loadingIndicator: BanManager
        get() = antiFraudManager
}
