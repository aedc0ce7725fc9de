package app.drawable

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Emits a unit whenever the view tree of [view] is about to be drawn.
 * The listener is registered on the main thread and removed when the flow is closed.
 */
fun viewFlowCollector(view: View): Flow<Unit> = callbackFlow {
    val listener = ViewTreeObserver.OnPreDrawListener {
        // trySend does not suspend the draw pass; a unit is dropped if the buffer is full.
        trySend(Unit)
        // Returning true lets the pending draw go ahead.
        true
    }

    // The listener is added on the main thread. Immediate skips the redispatch when already there.
    withContext(Dispatchers.Main.immediate) {
        view.viewTreeObserver.addOnPreDrawListener(listener)
    }

    awaitClose {
        Handler(Looper.getMainLooper()).post {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
