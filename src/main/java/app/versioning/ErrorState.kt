/*
 * Carries the Throwable that ended a version check as a CheckVersionResult.
 */
package app.versioning

class ErrorState(val reason: Throwable) : CheckVersionResult
