package app.idling

import java.util.concurrent.atomic.AtomicInteger

/**
 * The count of requests in flight, for tests that wait until the app is idle: subscribing raises
 * it ([SubscriptionCounter]); the end of each request lowers it again, and a count below zero means
 * more ends than starts.
 */
class IdlingScope private constructor() {

    /** An AtomicInteger; callers cast it. */
    val counter: Any = AtomicInteger(0)

    companion object {
        @JvmField
        val instance = IdlingScope()
    }
}
