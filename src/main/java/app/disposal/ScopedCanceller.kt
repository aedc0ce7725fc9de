package app.disposal

import kotlin.reflect.KProperty

class ScopedCanceller() {
    private var running = false
    private var cancelled = false
    private var state: Any? = null

    constructor(running: Boolean) : this() {
        state = Any()
        this.running = running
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
