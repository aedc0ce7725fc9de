package app.core

/** A step that failed with [error] (what a request's error is turned into for a state stream). */
data class FailedState(val error: Throwable)
