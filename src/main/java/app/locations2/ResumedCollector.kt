/*
 * Once the fragment is resumed, launches a coroutine in the given scope that awaits the Deferred
 * held in resultFlow and passes its result to the collector.
 */
package app.locations2

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

class ResumedCollector(val collector: (Any?) -> Unit, val receiver: LocationSearchFragment) {
    suspend inline fun run(scope: CoroutineScope) = receiver
        .lifecycle
        .withResumed {
            scope.launch {

                (receiver.resultFlow.value as Deferred<*>)
                    .await()
                    .run {
                        collector(this)
                    }
            }
        }
}
