package app.drawable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Block that collects this flow with [collector].
 */
fun <T : Any> Flow<T>.flowCollectCoroutine(collector: FlowCollector<T>): suspend CoroutineScope.() -> Unit = {
    this@flowCollectCoroutine.collect(collector)
}
