package app.checkin

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps an event subscriber on the event bus while a lifecycle is started. kind 1 (the only one in
 * use) serves the activity's RetryEventHandler, so retry and update dialogs are shown only by the
 * activity in front.
 */
class SubscriberCallback(private val kind: Int, private val target: Any) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            else -> {
                val handler = target as RetryEventHandler
                if (!handler.eventBus.isRegistered(handler)) handler.eventBus.register(handler)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        when (kind) {
            else -> {
                val handler = target as RetryEventHandler
                handler.eventBus.unregister(handler)
            }
        }
    }
}
