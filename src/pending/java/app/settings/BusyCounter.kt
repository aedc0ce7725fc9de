package app.settings

import java.util.concurrent.atomic.AtomicInteger

/**
 * Idling resource that counts the work in flight: idle while [count] is zero. The app's use of
 * [ServiceDelegate]'s counter role (its kind 23).
 */
class BusyCounter {
    @JvmField
    val count = AtomicInteger(0)

    override fun toString(): String = "BusyCounter(count=${count.get()})"
}
