/*
 * Runs one of several traversal and node callbacks inside a single Function1, chosen by selector.
 * Each callback updates a shared Ref.BooleanRef, so the caller can read the result once the walk
 * is done.
 */
package app.scroll

import B0.u0_2
import B0.v0_2
import Sd.b_2
import androidx.compose.foundation.gestures.ScrollableContainerNode
import app.dragdrop.d_2
import files.FileAccess
import kotlin.jvm.internal.Ref
import wireframe.WireframeNode

// One function object for several callbacks; `selector` picks which one runs.
class ScrollFlagLambda(
    private val flag: Ref.BooleanRef,
    private val selector: Int,
) :
    Function1<Any?, Any?> {
    /**
     * Builds the selector-2 callback around the given flag.
     */
    constructor(owner: b_2, node: d_2, flag: Ref.BooleanRef) : this(flag, 2)

    override fun invoke(root: Any?): Any? {
        return when (selector) {
            0 -> {
                root as WireframeNode
                // This only ever clears the flag, so one inactive node leaves it false for every
                // later call.
                if (!root.isActive) {
                    flag.element = false
                }
                Unit
            }

            1 -> {
                root as WireframeNode
                // The flag becomes true only for nodes that have file access, and only after the
                // session-timeout check.
                root.fileAccess?.apply {
                    checkSessionTimeout()
                    flag.element = true
                }
                Unit
            }

            2 -> (root as d_2).run { if (!t) u0_2.SkipSubtreeAndContinueTraversal else flag.run { element = element }.let { u0_2.ContinueTraversal } }

            else -> {
                root as v0_2
                // Stop traversing once an enabled scrollable container has been found.
                val hasScrollable = if (!flag.element) (root as ScrollableContainerNode).F else true
                flag.element = hasScrollable
                !hasScrollable
            }
        }
    }
}
