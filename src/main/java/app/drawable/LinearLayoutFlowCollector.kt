package app.drawable

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Emits a unit whenever [linearLayout] is laid out again.
 * The listener is registered on the main thread and removed when the flow is closed.
 */
fun linearLayoutFlowCollector(linearLayout: LinearLayout): Flow<Unit> = callbackFlow {
    // All nine bound arguments are ignored, so only the fact of a layout reaches the flow. trySend
    // drops a unit if the buffer is full.
    val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        trySend(Unit)
    }

    // The listener is added on the main thread. Immediate skips the redispatch when already there.
    withContext(Dispatchers.Main.immediate) {
        linearLayout.addOnLayoutChangeListener(listener)
    }

    awaitClose {
        Handler(Looper.getMainLooper()).post {
            linearLayout.removeOnLayoutChangeListener(listener)
        }
    }
}
