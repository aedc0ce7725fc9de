package app.loading

/** Dismisses the loading dialog LoadingStart showed, when the request finishes. */
typealias LoadingEnd = app.checkout3.ProgressFinallyHandler
