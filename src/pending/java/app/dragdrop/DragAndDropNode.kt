/*
 * Routes drag-and-drop events down a tree of DragAndDropNode instances, keeping in child the
 * descendant currently under the pointer. Start, enter and end events are passed straight to that
 * child. Move events choose the child again by position and send enter and exit calls when it
 * changes. Exit and detach clear it.
 */
package app.dragdrop

import android.view.DragEvent
import androidx.compose.ui.node.DelegatableNode
import app.bitmap.BitmapDescriptors
import app.compose.BaseModifierNode
import app.geometry.Offsets
import app.nodes.NodeTraversal

public class DragAndDropNode : BaseModifierNode(), DropTarget, DelegatableNode {
    @JvmField
    public var child: DragAndDropNode? = null

    public override val key: Any
        get() = DragAndDropKey

    public override fun onDetach() {
        child = null
    }

    public fun onDragStarted(event: DropEvent): Boolean {
        return child?.onDragStarted(event) ?: false
    }

    public fun onDragEntered(event: DropEvent) {
        child?.onDragEntered(event)
    }

    public fun onDragMoved(event: DropEvent) {
        val current = child
        // The current child is kept while the event's x,y still passes BitmapDescriptors.contains
        // for it. Otherwise descendants are searched, but only while this node is attached; if it
        // is not, the target becomes null.
        val target = if (current != null &&
            (event.nativeEvent as DragEvent).let { BitmapDescriptors.contains(current, Offsets.offset(it.x, it.y)) }
        ) {
            current
        } else if (node.isAttached) {
            var result: DropTarget? = null
            NodeTraversal.traverseDescendants(this) { candidate ->
                if (candidate is DragAndDropNode &&
                    (event.nativeEvent as DragEvent).let { BitmapDescriptors.contains(candidate, Offsets.offset(it.x, it.y)) }
                ) {
                    result = candidate
                    false
                } else {
                    true
                }
            }
            result as DragAndDropNode?
        } else {
            null
        }
        if (target != null && current == null) {
            target.onDragEntered(event)
            target.onDragMoved(event)
        } else if (target == null && current != null) {
            current.onDragExited(event)
        } else if (target != current) {
            target?.onDragEntered(event)
            target?.onDragMoved(event)
            current?.onDragExited(event)
        } else {
            target?.onDragMoved(event)
        }
        child = target
    }

    public fun onDragExited(event: DropEvent) {
        child?.onDragExited(event)
        child = null
    }

    public fun onDragEnded(event: DropEvent) {
        child?.onDragEnded(event)
    }
}
