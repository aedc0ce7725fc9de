/*
 * Records Compose draw calls into a wireframe tree while a session replay frame is captured. When
 * the draw scope's underlying canvas is a WireframeBuilder, the modifier either registers an
 * embedded Android view as a WireframeViewEntry, or pushes an ElementEntry onto the builder's
 * stack. In the second case it draws its content so that nested modifiers stack above it, then
 * pops the entry with endElement. On any other canvas it only draws its content. Internal Compose
 * fields are reached by reflection, with fallback chains for several field layouts.
 */
package session.replay.wireframe

import drawscope.DrawScope
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import androidx.compose.ui.node.DelegatableNode
import modifier.DrawModifier
import model.WireframeNode
import reflection.readField
import java.lang.reflect.Method

/**
 * A [DrawModifier] helper to capture elements that are being drawn to the [WireframeBuilder].
 *
 * @param id the identity of the element in the Wireframe.
 * @param isSensitive true to set the element as sensitive.
 */
class SessionReplayDrawModifier(
    val isSensitive: Boolean?,
    val id: String?,
) : DrawModifier {
    override fun draw(drawScope: DrawScope) {
        // The canvas the draw scope currently draws into
        val canvas = try {
            readField("canvasDrawScope", drawScope)
                ?.let { readField("drawParams", it) }
                ?.let { readField("canvas", it) }
                ?.let { readField("internalCanvas", it) as Canvas? }
        } catch (e: NoSuchFieldException) {
            null
        }
        // Recording logic runs only when the canvas is a WireframeBuilder, so ordinary rendering
        // is left unchanged.
        if (canvas !is WireframeBuilder) {
            drawScope.drawContent()
            return
        }

        // First child of the view group that owns the node's draw block, tried across several field layouts
        val view = try {
            // Each fallback catches only NoSuchFieldException, and a null at any step of a chain
            // yields a null view. If nextDrawNode could not be resolved, the safe call skips it
            // and the first two chains give null.
            readField("drawNode", drawScope)
                ?.let { nextDrawNode?.invoke(null, it) }
                ?.let { readField("onDraw", it) }
                ?.let { readField("this\$0", it) as ViewGroup? }
                ?.getChildAt(0)
        } catch (e: NoSuchFieldException) {
            try {
                readField("drawNode", drawScope)
                    ?.let { nextDrawNode?.invoke(null, it) }
                    ?.let { readField("element", it) }
                    ?.let { readField("onDraw", it) }
                    ?.let { readField("this\$0", it) as ViewGroup? }
                    ?.getChildAt(0)
            } catch (e: NoSuchFieldException) {
                try {
                    readField("drawEntity", drawScope)
                        ?.let { readField("next", it) }
                        ?.let { readField("modifier", it) }
                        ?.let { readField("onDraw", it) }
                        ?.let { readField("this\$0", it) as ViewGroup? }
                        ?.getChildAt(0)
                } catch (e: NoSuchFieldException) {
                    null
                }
            }
        }
        // A pending entry is closed before the view entry is appended, so the view follows that
        // entry in elements rather than nesting inside it.
        if (view != null) {
            if (canvas.hasPendingElement) {
                canvas.endElement()
            }
            canvas.elements += WireframeViewEntry(view, this)
            return
        }

        // Identity of the layout node being drawn
        val id = try {
            readField("drawNode", drawScope)
                ?.let { readField("coordinator", it) }
                ?.let { readField("layoutNode", it) }
                ?.let { System.identityHashCode(it) }
        } catch (e: NoSuchFieldException) {
            try {
                System.identityHashCode(
                    readField("drawEntity", drawScope)
                        ?.let { readField("layoutNodeWrapper", it) }
                        ?.let { readField("layoutNode", it) }
                )
            } catch (e: NoSuchFieldException) {
                null
            }
        } ?: 0
        val parent = canvas.elementStack.lastOrNull()
        // Before this entry is pushed, an open entry on top of the stack that carries no modifier
        // is closed.
        if (parent != null && parent.modifier == null) {
            // Close an open entry that has no modifier
            canvas.endElement()
        }
        // Sensitivity comes from this modifier's own flag, then the nearest open ancestor whose
        // modifier sets a flag, then false. For example, with stack [A(true), B(null)] and this
        // flag null, B is skipped and A yields true.
        val isSensitive = this.isSensitive
            ?: canvas.elementStack.asReversed().firstNotNullOfOrNull { it.modifier?.isSensitive }
            ?: false
        canvas.elementStack.add(
            ElementEntry(
                this,
                node = WireframeNode(
                    this.id ?: "_null",
                    "JetpackComposeElement",
                    Rect(),
                    null,
                    "JetpackComposeElement",
                    false,
                    null,
                    1.0f,
                    ArrayList(),
                    null,
                    ArrayList(),
                    id.toString(),
                    true,
                    isSensitive,
                    null,
                )
            )
        )
        // The entry is marked pending so that a view captured during drawContent closes it before
        // adding its own entry.
        canvas.hasPendingElement = true
        // Content is drawn between the push and the pop, so entries pushed by nested modifiers end
        // as children of this node. endElement then attaches this node to its parent, or to
        // elements at the root.
        drawScope.drawContent()
        canvas.endElement()
    }

    /**
     * Equality depends only on id and isSensitive, matching hashCode, so two instances with the
     * same settings are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionReplayDrawModifier) return false

        if (id != other.id) return false
        if (isSensitive != other.isSensitive) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (isSensitive?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SessionReplayDrawModifier(id=$id, isSensitive=$isSensitive)"
    }

    private companion object {
        /**
         * The method is resolved once, and is null when the class or method is absent or cannot be
         * reflected.
         */
        private val nextDrawNode: Method? = try {
            Class.forName("androidx.compose.ui.node.LayoutNodeDrawScopeKt")
                .getDeclaredMethod("nextDrawNode", DelegatableNode::class.java)
        } catch (e: ReflectiveOperationException) {
            null
        }.also { it?.isAccessible = true }
    }
}
