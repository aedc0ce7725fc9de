package app.checkin

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One input of LocationPermissionController's location state ([kind] 2): a flag that is not
 * known yet (null) counts as off, so the combined state has a value from the start.
 */
class FlowMapper(private val source: Flow<Boolean?>, private val kind: Int) : Flow<Boolean> by source.map({ it == true })

/**
 * The tracker count as an input of the location state ([kind] 2): on while at least one tracker
 * runs.
 */
class CountFlowMapper(private val source: Flow<Int>, private val kind: Int) : Flow<Boolean> by source.map({ it > 0 })
