package app.checkout3

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer

/**
 * The error step of a Completable request for [errorMapper]: a failure is translated into what
 * the user is shown (not as a booking error) and then published (sign-out on 401, retry prompts).
 * Kind 5 is the only kind the callers build; it is ErrorConsumer's Completable transformer of the
 * same kind.
 */
class CompletableErrorTransformer(val kind: Int, val errorMapper: ErrorMapper) : CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource = ErrorConsumer(kind, errorMapper).apply(upstream)

    /** [apply] under the name the sign-in and home actions call; they cast the result back to Completable. */
    fun transform(upstream: Completable): CompletableSource = apply(upstream)
}
