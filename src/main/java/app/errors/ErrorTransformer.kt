package app.errors

import app.checkout3.ErrorMapper
import app.location.details.ProxyRetentionAction
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 * The error step of a Single request, typed for the stream it is composed into: a failure is
 * translated by [errorMapper] (as a booking error when [bookingError] is set, which offers a retry
 * when there is no connection) and published, and the request runs again when the user accepts
 * the retry. It is ProxyRetentionAction's transformer under the name the repository uses.
 */
class ErrorTransformer<T : Any>(val errorMapper: ErrorMapper, val bookingError: Boolean) : SingleTransformer<T, T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Single<T>): SingleSource<T> =
        ProxyRetentionAction(errorMapper, bookingError).apply(upstream as Single<Any>) as SingleSource<T>
}
