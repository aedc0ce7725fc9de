package app.features

import app.flags.FeatureFlag
import app.flags.FeatureFlags

/** The debug settings' feature-flag overrides (FeatureFlags), under the names the home actions read them by. */
object FeatureOverrides {
    fun hasOverride(flag: FeatureFlag): Boolean = FeatureFlags.hasOverride(flag)

    operator fun <T> get(flag: FeatureFlag, default: T): T = FeatureFlags.getOverride(flag, default)
}
