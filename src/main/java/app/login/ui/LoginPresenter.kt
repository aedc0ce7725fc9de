package app.login.ui

import android.os.Bundle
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

    /**
     * After a verified sign-in (LoginErrorHandler kind 0, through ActionDispatcher kind 6): the app
     * restarts through Boot with the login screen's launch [extras] (the push payload or deep link
     * it was opened with), as the password sign-in does (app.checkin.ResultMapper kind 21).
     */
    fun handleExtras(extras: Bundle?) =
        runWhenReady { view -> (view as VerifiedLoginFragment).navigationCallback.setDialogShown(extras) }
}
