package app.util

import app.network.ApiErrorHandler
import io.reactivex.Completable
import io.reactivex.Single

/**
 * R8 lambda group: the error step of a request (onErrorResumeNext). A failed HTTP answer goes on
 * as the backend's error (ApiErrorHandler.toRestError), any other error unchanged; [kind] 9
 * resumes a Single, 10 a Completable.
 */
class ErrorMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        9 -> Single.error<Any>(ApiErrorHandler.toRestError(p1 as Throwable))
        10 -> Completable.error(ApiErrorHandler.toRestError(p1 as Throwable))
        else -> throw IllegalStateException("ErrorMapper kind $kind has no use")
    }
}
