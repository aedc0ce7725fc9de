package app.gpay

import androidx.lifecycle.DefaultLifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block GooglePayManager launches on the main thread when it is built: it adds [observer] to
 * the host fragment's lifecycle, which registers the manager on the event bus (for the wallet's
 * activity result, request code 401) and unregisters it when the host is destroyed.
 */
class ManagerLaunchBlock(
    val manager: GooglePayManager,
    val observer: DefaultLifecycleObserver,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.lifecycleOwner.lifecycle.addObserver(observer)
    }
}
