package app.errors

import app.network.ApiErrorHandler

/**
 * How a request's failure goes on: a failed HTTP answer becomes the backend's error (an HttpError
 * with what its error body says), any other error is kept (see ApiErrorHandler.toRestError).
 */
object ErrorMapping {

    @JvmStatic
    fun mapError(error: Throwable): Throwable = ApiErrorHandler.toRestError(error)
}
