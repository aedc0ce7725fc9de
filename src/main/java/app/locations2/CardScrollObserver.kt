/*
 * Turns layout changes of the card view into scroll offsets for the fragment. Each layout signal
 * restarts collection of the fragment's scroll offsets, and the adapter replaces every emitted
 * value with half the distance the card's top moved.
 */
package app.locations2

import android.view.View
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

// Follows the card's position and hands the movement offsets to the fragment.
@OptIn(ExperimentalCoroutinesApi::class)
class CardScrollObserver(
    private val fragment: LocationsFragment
) {
    suspend fun observe() {
        // Int.MIN_VALUE marks that no position has been recorded yet, so the adapter's first emit
        // yields 0.
        val prevScrollY = AtomicInteger(Int.MIN_VALUE)
        val cardView = fragment.binding.cardView
        // onStart clears the recorded position at each new collection, and flatMapLatest cancels
        // the previous offsets flow whenever a newer layout signal arrives.
        callbackFlow {
            // trySend never suspends inside the layout callback; conflate keeps only the newest
            // signal when the collector lags.
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> trySend(Unit) }
            cardView.addOnLayoutChangeListener(listener)
            // The listener is removed when collection is cancelled.
            awaitClose { cardView.removeOnLayoutChangeListener(listener) }
        }
            .conflate()
            .onStart { prevScrollY.set(Int.MIN_VALUE) }
            .flatMapLatest { fragment.scrollOffsets() }
            .collect(
                SuspendAdapter(
                    FlowCollector { offset -> fragment.onCardScrolled(offset) },
                    fragment,
                    prevScrollY
                )
            )
    }
}
