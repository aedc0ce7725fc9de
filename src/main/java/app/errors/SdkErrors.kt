@file:JvmName("SdkErrors")

package app.errors

import app.network.ApiErrorHandler
import io.reactivex.Single

/**
 * The error step of an SDK request (`onErrorResumeNext { mapSdkError(it) }`): a failed HTTP answer
 * goes on as an HttpError carrying the backend's error body, any other error unchanged. It is
 * ApiErrorHandler's mapping (kind 9) under the name some use cases call.
 */
fun <T : Any> mapSdkError(error: Throwable): Single<T> = Single.error(ApiErrorHandler.toRestError(error))
