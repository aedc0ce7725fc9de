/*
 * Turns one input into a flow and emits all of it into the given collector, choosing by type: 0
 * treats the input as a nullable order, and any other value treats it as an award. Repeated
 * emissions carry the same object each time, so only their timing changes. A null order, or an
 * award without a near countdown, emits a single value.
 */
package app.checkin

import app.timing.tickerFlow
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PollingJob(val type: Int) {

    suspend operator fun invoke(collector: FlowCollector<Any?>, input: Any?) {
        when (type) {
            0 -> {
                val b = input as OrderV4?

                // Re-emit the order every 30 seconds while there is one
                val l: Flow<Any?> = if(b != null) {

                    tickerFlow(30000L).map { b }

                } else {

                    flowOf(null)
                }

                collector.emitAll(l)
            }
            else -> {
                // Any non-zero type casts the input to a non-null Award, so a null input throws
                // here.
                val b = input as Award

                val e = b.expiry

                val expiryDate = e?.date

                val visualisation = b.visualisation

                // Tick every second while a countdown award expires within a week
                val l: Flow<Any?> = if(e != null && visualisation != null && visualisation.showCountdown && expiryDate != null) {

                    val d = expiryDate.time - System.currentTimeMillis()

                    // Ticks only for an expiry strictly in the future and less than 604800 seconds
                    // (seven days) away. For example, 2 days left gives d = 172800000, which
                    // ticks, while an expired award emits once.
                    if(d > 0L && d < 604800L * 1000) {

                        tickerFlow(1000L).map { b }

                    } else {

                        flowOf(b)
                    }

                } else {

                    flowOf(b)
                }

                collector.emitAll(l)
            }
        }
    }
}
