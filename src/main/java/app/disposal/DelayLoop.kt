package app.disposal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayLoop(private val delayMs: Long) {
    // Emits once right away, then once after every delayMs.
    suspend fun run(collector: FlowCollector<Unit>) {
        delay(0)
        collector.emit(Unit)
        // The loop has no exit and ends only when the collecting coroutine is cancelled.
        while (true) {
            delay(delayMs)
            collector.emit(Unit)
        }
    }
}
