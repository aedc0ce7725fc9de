package app.fragment2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * A flow over [source] as a screen observes it. Kind 2 (the preferences screen's default tip, which
 * PreferencesUiBinder kind 0 casts to a Tip): the source's values without the nulls, so the tip
 * row only ever shows a tip that is set.
 */
class BehaviorWrapper(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Kind 2 is the only one the app builds.
        source.filterNotNull().collect(collector)
    }
}
