@file:JvmName("RetryTransformers")

package app.rx.retry

import app.checkout3.ErrorMapper
import io.reactivex.SingleTransformer

/**
 * ErrorMapper.completableRetryOf as a top-level function for callers that import it alone: a
 * failed request is translated and published, and runs again when the user accepts the retry.
 */
fun <T : Any> completableRetryOf(errorMapper: ErrorMapper): SingleTransformer<T, T> = ErrorMapper.completableRetryOf(errorMapper)
