package app.locations2

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each signal into half the distance the card's top moved since the previous one;
 * the first signal only records the position and yields 0.
 */
class SuspendAdapter(
    private val downstream: FlowCollector<Int>,
    private val fragment: LocationsFragment,
    private val prevScrollY: AtomicInteger
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val top = fragment.binding.cardView.top
        // Int.MIN_VALUE means no earlier position is known.
        val offset = if (prevScrollY.get() == Int.MIN_VALUE) {
            prevScrollY.set(top)
            0
        } else {
            (prevScrollY.getAndSet(top) - top) / 2
        }
        downstream.emit(offset)
    }
}
