package app.functions

import app.analytics.ConfigDataManager

/**
 * Reads one setting from the tenant configuration when invoked; [kind] picks which.
 * Kind 0: the most favourite venues a user may keep (the favourites repository's limit).
 */
class ConfigDataFunction(
    @JvmField val target: ConfigDataManager,
    @JvmField val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> target.maxFavouritesCount
        else -> throw IllegalArgumentException("Unknown ConfigDataFunction kind $kind")
    }
}
