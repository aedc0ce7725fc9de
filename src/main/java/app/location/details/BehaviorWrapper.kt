package app.location.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The venue details screen's location as its observers read it ([kind] 2): nothing until a venue
 * has been fetched, then every venue.
 */
class BehaviorWrapper<T : Any>(source: Flow<T?>, private val kind: Int) : Flow<T> by source.filterNotNull()
