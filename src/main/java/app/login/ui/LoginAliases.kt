package app.login.ui

/** The request for a one-time code under the name the verified login screen builds it by (LoginTokenAction type 0). */
typealias CredentialCodeRequest = LoginTokenAction

/** The login presenter's result and error callbacks under the name the verified login screen builds them by. */
typealias PresenterCallback = LoginErrorHandler

/** Runs [action] on the presenter's view once one is attached (BasePresenter.runWhenReady). */
internal fun LoginPresenter.runOnView(action: (Nothing) -> Any?) = runWhenReady(action)

/** The same as [runOnView]. */
internal fun LoginPresenter.dispatch(action: (Nothing) -> Any?) = runWhenReady(action)

/** The HTTP status of a backend error, under the name the login error handler reads. */
internal val com.dorvono.peppersdk.model.error.RestError.code: Int
    get() = statusCode

/** The backend's error code (for example "InvalidCredentials"), under the name the login error handler reads. */
internal val com.dorvono.peppersdk.model.error.RestError.responseErrorType: String?
    get() = errorCode
