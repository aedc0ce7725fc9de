package fallbacks

/**
 * The error step of a request under the name the home loyalty card uses: the same R8 lambda as
 * [app.util2.ErrorMapper] (kind 9 resumes a Single with the backend's error).
 */
typealias ErrorFallback = app.util2.ErrorMapper
