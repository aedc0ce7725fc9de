package app.providers

import io.reactivex.subjects.PublishSubject

/**
 * R8 lambda group of `lazy` initializers that make the subjects a retryable error completes
 * through (ErrorMapper.translateError): kind 13 the retry subject (the request runs again when it
 * emits), kind 14 the final subject (the error reaches the subscriber when it fails). Each call
 * makes a new subject, so every translated error has its own pair.
 */
class SubjectProvider(val kind: Int) : () -> PublishSubject<Any> {
    override fun invoke(): PublishSubject<Any> = when (kind) {
        13 -> PublishSubject.create()
        14 -> PublishSubject.create()
        else -> throw IllegalArgumentException("Unknown SubjectProvider kind $kind")
    }
}
