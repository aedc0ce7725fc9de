package app.rx

import app.checkout3.CompletableErrorTransformer
import app.checkout3.ErrorMapper

/**
 * The error step of a Completable request under the name the credential screens build it by: a
 * failure goes through [ErrorMapper] (translated, published, and retried when the user asks).
 */
object ErrorHandlingTransformer {

    @JvmStatic
    fun of(errorMapper: ErrorMapper): CompletableErrorTransformer = errorMapper.completableErrorHandler()
}
