package app.viewflows

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * callbackFlow's producer for a view's layout changes: one Unit each time [view] is laid out anew,
 * starting with one for the current layout; the listener is removed when the flow is closed.
 */
class LayoutChangesProducer(
    @JvmField val view: View,
    @JvmField val completion: Continuation<*>?,
) : suspend (ProducerScope<Unit>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> scope.trySend(Unit) }
        view.addOnLayoutChangeListener(listener)
        scope.trySend(Unit)
        scope.awaitClose { view.removeOnLayoutChangeListener(listener) }
    }
}
