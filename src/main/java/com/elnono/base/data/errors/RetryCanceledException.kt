package com.elnono.base.data.errors

/**
 * The user declined to retry a failed request (the "cancel" action of a retry dialog). It keeps the
 * error that caused the retry offer as [originalError] (also its cause), so callers can tell a
 * cancelled retry after a lost connection (originalError is a NoInternetException) from others.
 */
class RetryCanceledException(
    message: String?,
    val originalError: Throwable?
) : Exception(message, originalError) {

    /** The same error as [originalError]; some callers read it under this name. */
    val reason: Throwable?
        get() = originalError
}
