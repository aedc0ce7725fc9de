package app.versioning

/**
 * What a version check found (VersionCheckFunction mode 1 classifies the backend's versions
 * against this build's number; ErrorState carries a failed check).
 */
sealed interface CheckVersionResult

/** This build is below the minimum version: the user must update. */
object UpdateRequiredResult : CheckVersionResult

/** This build is below the recommended version: a newer one is available. */
object MaintenanceResult : CheckVersionResult

/** This build is at or above both versions. */
object UpToDateResult : CheckVersionResult
