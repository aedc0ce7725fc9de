@file:JvmName("TickerFlow")

package app.timing

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits at once and then every [periodMillis] for as long as it is collected (a poll's clock);
 * collecting stops it.
 */
fun tickerFlow(periodMillis: Long): Flow<Unit> = flow {
    while (true) {
        emit(Unit)
        delay(periodMillis)
    }
}
