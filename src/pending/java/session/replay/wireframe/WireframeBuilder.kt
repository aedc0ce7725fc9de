/*
 * Acts as the recording canvas for the draw modifier, keeping a stack of open element entries.
 * endElement pops the top entry and attaches its node either to the new top's children or, at the
 * root, to elements as a WrappedElement. getChildren exposes an observable node list whose changes
 * are passed to dispatch.
 */
package session.replay.wireframe

import app.cache2.ObservableList
import app.compat.DisplayRecorder
import java.util.LinkedList
import model.WireframeNode

internal class WireframeBuilder : DisplayRecorder() {
    /**
     * Holds mixed root items, namely WrappedElement nodes and WireframeViewEntry views, in the
     * order they were recorded.
     */
    val elements = mutableListOf<Any>()
    val elementStack = LinkedList<ElementEntry>()
    val elementList = ObservableList(ArrayList<WireframeNode>(), ::dispatch)
    var hasPendingElement = false

    override fun getChildren(): MutableList<WireframeNode> {
        return elementList
    }

    /**
     * Throws IllegalStateException when the stack is empty, and always clears hasPendingElement
     * after attaching.
     */
    fun endElement() {
        val element = elementStack.removeLastOrNull()?.node
            ?: error("Function beginElement was not called")
        val parent = elementStack.lastOrNull()
        if (parent != null) {
            (parent.node.children as MutableList<WireframeNode>).add(element)
        } else {
            elements.add(WrappedElement(element))
        }
        hasPendingElement = false
    }
}
