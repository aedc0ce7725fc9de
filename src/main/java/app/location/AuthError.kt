package app.location

/**
 * Posted when the backend rejects the user's session (HTTP 401); the session restarter signs the
 * user out and restarts the app, showing [message] when there is one.
 */
class AuthError(val message: String?, val error: Throwable?)
