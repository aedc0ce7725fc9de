package app.checkin

import app.network.ApiErrorHandler

/** Turns a failed request's error into the app's own error type (a RestError for HTTP failures). */
object ErrorMapping {
    @JvmStatic
    fun mapError(error: Throwable): Throwable = ApiErrorHandler.toRestError(error)
}

/** One match of a regular expression (ResultMapper kind 6 quotes its text). */
typealias MatchToken = kotlin.text.MatchResult
