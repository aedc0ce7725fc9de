package app.coroutines

import app.response.AppUtils

/**
 * Runs once the awards list has taken a new state: the progress bar shows only while that state
 * is still from cache (the awards are loading) and has no awards. The awards list's role of the
 * R8-merged DelayedTask (its type 0).
 */
class AwardsProgressUpdate(
    private val fragment: AwardsListFragment,
    private val fromCache: Boolean,
    private val awards: List<*>,
) : Runnable {

    override fun run() {
        AppUtils.setVisibleOrGone(fragment.binding.progress, fromCache && awards.isEmpty())
    }
}
