package app.dispatch

import app.analytics.AnalyticsTracker
import app.events.ProductEvent

/** Sends built analytics events to their sink. */
object EventDispatcher {

    /** Logs [event] to [sink] under its name with its parameters. */
    @JvmStatic
    fun dispatch(event: ProductEvent, sink: AnalyticsTracker) {
        sink.logEvent(event.name, *event.params.toTypedArray())
    }
}
