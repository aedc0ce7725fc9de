package app.events

/**
 * Posted on the EventBus when the backend answers 401: the session is no longer valid and the
 * user has to sign in again. [message] is the server's text, [error] the failed call's error.
 */
class UnauthorizedEvent(val message: String?, val error: Throwable)
