/*
 * An error callback selected by `kind`. Kind 1 translates the error as a non-booking error and
 * returns it as a failed Completable. Every other kind publishes the error and returns Unit.
 */
package app.checkout3

import io.reactivex.Completable

class ErrorConsumer2(val handler: ErrorMapper, val kind: Int) : (Throwable) -> Any {
    override operator fun invoke(error: Throwable): Any {
        return when(kind) {
            0 -> {
                handler.publishError(error)
                Unit
            }
            1 -> {
                val mappedError = handler.translateError(error, false)
                Completable.error(mappedError)
            }
            else -> {
                handler.publishError(error)
                Unit
            }
        }
    }
}
