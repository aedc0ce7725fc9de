package app.statemaps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A product screen's state read from its state flow; [kind] selects how. Kind 2 is the state once
 * it is set: the values of [upstream] that are not null (the product shown, once it has arrived;
 * the variants the picker lists).
 */
class ProductStateFlow<T : Any>(
    @JvmField val upstream: Flow<T?>,
    @JvmField val kind: Int,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            2 -> upstream.collect { value -> if (value != null) collector.emit(value) }
            else -> upstream.collect { value -> if (value != null) collector.emit(value) }
        }
    }
}
