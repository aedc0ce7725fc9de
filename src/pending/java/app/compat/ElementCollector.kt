/*
 * Records elements reported as added, but only while enabled is true.
 */
package app.compat

import app.cache2.ListObserver

internal class ElementCollector : ListObserver<Any> {
    val elements = ArrayList<Any>()

    var enabled: Boolean = false

    override fun onAdded(element: Any) {
        if (enabled) {
            elements.add(element)
        }
    }

    /**
     * Removals are ignored, so elements stay in the list once collected.
     */
    override fun onRemoved(element: Any) = Unit
}
