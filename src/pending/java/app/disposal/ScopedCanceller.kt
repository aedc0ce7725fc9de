package app.disposal

import kotlin.reflect.KProperty
import Z6.m_2
import androidx.fragment.app.y_2
import w2.c0_2

class ScopedCanceller() {
    private var running = false
    private var cancelled = false
    private var state: Any? = null

    constructor(running: Boolean) : this() {
        state = Any()
        this.running = running
    }

    fun cancel() {
        // Only the first cancel call gets past the lock; later calls return at once.
        val toDeliver = synchronized(this) {
            if (cancelled) {
                return
            }
            cancelled = true
            // The flag stays true while the handler runs; the finally clears it and wakes waiters
            // on this object.
            running = true
            state as m_2?
        }
        try {

            if (toDeliver != null) {
                val h = toDeliver
                // A y_2 in b takes priority; otherwise c is cancelled, then d runs.
                val r = h.b as y_2?
                if (r != null) {
                    r.run()
                } else {
                    (h.c as c0_2).cancel()
                    (h.d as java.lang.Runnable).run()
                }

            }
        } finally {
            synchronized(this) { running = false; (this as Object).notifyAll() }
        }
    }

    // Returns the current flag; the first read also flips it.
    fun testAndSet(property: KProperty<*>): Boolean {
        val previous = running
        // Locks on state, so this needs the secondary constructor.
        synchronized(state!!) {
            if (!cancelled) {
                this.running = !this.running
                cancelled = true
            }
        }
        return previous
    }

    /** Reading the flag as a delegated property (`val flag by ScopedCanceller(true)`): [testAndSet]. */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = testAndSet(property)

    /** The same read, for callers that pass only the property. */
    fun getValue(property: KProperty<*>): Boolean = testAndSet(property)
}
