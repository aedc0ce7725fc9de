package app.actions

import timber.log.Timber

/**
 * R8 lambda group of error consumers: kind 2 logs a failure of the loyalty balance view's state
 * stream, which has nothing to show for it beyond the error layer already drawn.
 */
class ThrowableLogger(@JvmField val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            else -> Timber.e(error)
        }
    }
}
