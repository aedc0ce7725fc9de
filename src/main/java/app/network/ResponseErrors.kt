package app.network

import retrofit2.HttpException
import retrofit2.Response

/**
 * Errors for Retrofit answers read as a whole `Response` rather than as a body.
 */
object ResponseErrors {

    /**
     * A failed answer (status outside 2xx) as the error the repository's calls give for it: an
     * HttpError with what the error body says (see ApiErrorHandler.toRestError).
     */
    @JvmStatic
    fun fromResponse(response: Response<*>): Throwable = ApiErrorHandler.toRestError(HttpException(response))
}
