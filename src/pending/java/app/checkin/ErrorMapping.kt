package app.checkin

import app.network.ApiErrorHandler

/** Turns a failed request's error into the app's own error type (a RestError for HTTP failures). */
object ErrorMapping {
    @JvmStatic
    fun mapError(error: Throwable): Throwable = ApiErrorHandler.toRestError(error)
}
