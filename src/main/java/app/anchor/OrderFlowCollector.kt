/*
 * Feeds each order value into the awards text, dropping any unfinished update once a newer value
 * arrives.
 */
package app.anchor

import kotlinx.coroutines.flow.collectLatest

suspend fun orderFlowCollector(anchorFragment: AnchorFragment) {
    anchorFragment.orderTrackingManager.orderFlow.collectLatest {
        anchorFragment.moduleItemFactory.updateAwardsText(it)
    }
}
