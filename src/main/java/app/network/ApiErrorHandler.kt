package app.network

import app.sdk.JsonConfig
import com.dorvono.peppersdk.model.error.HttpError
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException

/**
 * The error step of the repository's calls (`onErrorResumeNext(ApiErrorHandler(kind))`): a failed
 * HTTP answer becomes an [HttpError] carrying what the backend's error body says, any other
 * error (no connection, time-out, a parse failure) goes on unchanged. Kind 9 resumes a Single,
 * kind 10 a Completable; T is the source type the call site expects.
 */
class ApiErrorHandler<T>(val kind: Int) : Function<Throwable, T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): T = when (kind) {
        9 -> Single.error<Any>(toRestError(error)) as T
        10 -> Completable.error(toRestError(error)) as T
        else -> throw IllegalArgumentException("Unknown ApiErrorHandler kind $kind")
    }

    companion object {
        private val bodyAdapter = JsonConfig.moshi.adapter<Map<String, Any?>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )

        /**
         * An [HttpException] becomes an [HttpError]: the status from the answer, title, detail
         * ("detail", else "message", else the HTTP reason), error code ("code", else "errorCode")
         * and "errorData" from the JSON body when it has one. Other errors are returned as they
         * are.
         */
        @JvmStatic
        fun toRestError(error: Throwable): Throwable {
            if (error !is HttpException) {
                return error
            }
            val body: Map<String, Any?>? = try {
                error.response()?.errorBody()?.source()?.let { bodyAdapter.fromJson(it) }
            } catch (e: Exception) {
                // An empty or non-JSON body (a proxy's HTML page) leaves only the status.
                null
            }
            val title = body?.get("title") as? String
            val detail = body?.get("detail") as? String
                ?: body?.get("message") as? String
                ?: error.message()
            @Suppress("UNCHECKED_CAST")
            val data = body?.get("errorData") as? Map<String, Any?>
            val restError = HttpError(error.code(), title, detail, data)
            restError.errorCode = body?.get("code") as? String ?: body?.get("errorCode") as? String
            restError.initCause(error)
            return restError
        }
    }
}
