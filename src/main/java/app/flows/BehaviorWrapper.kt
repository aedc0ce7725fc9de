package app.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * R8 lambda group of the flows the venue list screen collects (LocationsFragment's combine and
 * selection blocks): the [source] values without the empty ones (filterNotNull), as the venue
 * details screen's BehaviorWrapper does. Kind 1 wraps the selection adapter, kind 2 the anchor and
 * search states.
 */
class BehaviorWrapper<T : Any>(source: Flow<T?>, private val kind: Int) : Flow<T> by source.filterNotNull()
