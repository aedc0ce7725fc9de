package app.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * R8 group of flow transforms, [kind] choosing which: kind 2 passes [source] on without repeats,
 * so an observer (the start-order sheet's field visibility) runs only when the value changes.
 */
class TransformedFlow<T>(private val source: Flow<T>, private val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            else -> source.distinctUntilChanged().collect(collector)
        }
    }
}
