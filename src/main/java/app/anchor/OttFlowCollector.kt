/*
 * Feeds each ott value into the order text, dropping any unfinished update once a newer value
 * arrives.
 */
package app.anchor

import kotlinx.coroutines.flow.collectLatest

suspend fun ottFlowCollector(anchorFragment: AnchorFragment) {
    anchorFragment.orderTrackingManager.ottFlow.collectLatest {
        anchorFragment.moduleItemFactory.updateOrderText(it)
    }
}
