/*
 * Turns a ViewGroup into a wireframe node with its children attached. buildViewNode has the base
 * class build the group's own node, then walks a non-empty group's children in index order. For
 * each one it works out the on-screen rect from the accumulated scale, the child's own scale about
 * its pivot and its position, and drops hidden or off-clip children. Each remaining child is built
 * through clipChild, and the list is kept sorted by z.
 */
package app.skeleton

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.compat.ExtractReference
import app.coroutines.ReferenceInvoker
import app.geometry.RectUtils
import app.tags.ViewTags
import app.views.ViewChecks
import app.wireframe.ActionType
import app.wireframe.WireframeNode
import com.dorvono.peppersdk.R
import kotlin.math.abs
import kotlin.math.round

internal open class ViewClipper : ViewSkeletonizer() {
    companion object {
        // Tag id resolved once on first use and shared by all instances.
        @JvmField
        var tagKey: Int? = null
    }

    override val viewClass: Class<*> = ViewGroup::class.java

    // 2 for a group without children, 1 for everything else.
    override fun getKindOfView(view: View): Int = if (view is ViewGroup && view.childCount == 0) {
        2
    } else {
        1
    }

    override fun buildViewNode(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        extract: ExtractReference,
        dispatch: ReferenceInvoker
    ): WireframeNode {
        val node = super.buildViewNode(view, viewRect, clipRect, scaleX, scaleY, extract, dispatch)

        if (view !is ViewGroup) {
            return node
        }

        var children: ArrayList<WireframeNode>? = null

        // The key is created from the first view's context and reused for every later view.
        if (tagKey == null) {
            tagKey = ViewTags.createKey(view.context)
        }

        // A tagged object may map to its own action type, based on its class.
        val tag = tagKey?.let { view.getTag(it) }
        // With no tag, or when dispatch gives null for the tag's class, the base node's action
        // type is kept.
        val actionType = tag?.let {
            dispatch.invoke(it.javaClass) as ActionType?
        } ?: node.actionType

        // Children are only collected for non-empty groups.
        if (view.childCount > 0
            && getViewKind(view) == 1
        ) {
            // The children's clip area is the group's rect, shrunk by its padding when
            // clipToPadding is set.
            val container = Rect(viewRect)

            if (view.clipToPadding) {
                with(container) {
                    left += view.paddingLeft
                    top += view.paddingTop
                    right -= view.paddingRight
                    bottom -= view.paddingBottom
                }
            }

            // intersect narrows container to its overlap with clipRect; with no overlap no child
            // is visited and children stays null.
            if (container.intersect(clipRect)) {
                val offset = if (shouldClip(view)) node.offset else null
                val count = view.childCount
                val zorders = ArrayList<Float>(count)
                var topLayer = Float.NEGATIVE_INFINITY
                children = ArrayList<WireframeNode>(count)

                // The ancestors' scale times this group's own scale; for example, 2.0 from above
                // and a group scaleX of 0.5 give 1.0.
                val scaleOfChildrenX = scaleX * view.scaleX
                val scaleOfChildrenY = scaleY * view.scaleY

                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)

                    // Children that are not VISIBLE are skipped unless force_track_children is
                    // tagged true; fully transparent ones are still skipped below.
                    if (child.visibility != View.VISIBLE
                        && child.getTag(R.id.force_track_children) as? Boolean != true
                    ) {
                        continue
                    }

                    if (child.alpha == 0.0f
                        || ViewChecks.hasBooleanTag(child)
                    ) {
                        continue
                    }

                    val pivotX = round(child.pivotX * scaleOfChildrenX).toInt()
                    val pivotY = round(child.pivotY * scaleOfChildrenY).toInt()
                    val left = round(child.x * scaleOfChildrenX).toInt()
                    val top = round(child.y * scaleOfChildrenY).toInt()

                    val childRect = Rect(0, 0, child.width, child.height)
                    RectUtils.scale(childRect, scaleOfChildrenX, scaleOfChildrenY)

                    val absScaleX = abs(child.scaleX)
                    val absScaleY = abs(child.scaleY)

                    // The child's own scale is applied about its pivot, as an absolute value: a
                    // 100x50 rect with pivot (40,20) at scale 0.5 becomes (20,10,70,35).
                    if (absScaleX != 1.0f || absScaleY != 1.0f) {
                        if (pivotX == 0 && pivotY == 0) {
                            RectUtils.scale(childRect, absScaleX, absScaleY)
                        } else {
                            childRect.left = round((childRect.left - pivotX).times(absScaleX)
                                .plus(pivotX)).toInt()
                            childRect.top = round((childRect.top - pivotY).times(absScaleY)
                                .plus(pivotY)).toInt()
                            childRect.right = round((childRect.right - pivotX).times(absScaleX)
                                .plus(pivotX)).toInt()
                            childRect.bottom = round((childRect.bottom - pivotY).times(absScaleY)
                                .plus(pivotY)).toInt()
                        }
                    }

                    val offsetX = viewRect.left + left
                    val offsetY = viewRect.top + top

                    // When shouldClip gave an offset, the child's position is shifted back by it.
                    if (offset != null) {
                        childRect.offset(offsetX - offset.x, offsetY - offset.y)
                    } else {
                        childRect.offset(offsetX, offsetY)
                    }

                    // Children wholly outside the clip are dropped before clipChild runs.
                    if (!Rect.intersects(childRect, clipRect)) {
                        continue
                    }

                    val order = child.z
                    val subNode = clipChild(
                        view, child, childRect, container, scaleOfChildrenX,
                        scaleOfChildrenY, extract
                    )

                    // Nodes stay in ascending z. A child at or above the highest z so far is
                    // appended; any other is inserted before the first strictly higher z, so equal
                    // z keeps index order, and z 0, 2, 1 yields 0, 1, 2.
                    if (order >= topLayer) {
                        zorders.add(order)
                        children.add(subNode)
                        topLayer = order
                    } else {
                        for (j in 0 until zorders.size) {
                            if (zorders[j] > order) {
                                zorders.add(j, order)
                                children.add(j, subNode)
                                break
                            }
                        }
                    }
                }

                // Null lets an unchanged node be returned as it is.
                if (children.isEmpty()) {
                    children = null
                }
            }
        }

        // The base node is reused when the action type is the same reference and no children were
        // collected.
        if (actionType === node.actionType && children == null) {
            return node
        } else {
            return node.copy(actionType = actionType, children = children)
        }
    }

    // Whether child rects are shifted back by the node's offset.
    open fun shouldClip(view: View): Boolean {
        return true
    }

    /**
     * Hands the child to extract with its rect, the padded clip area and the accumulated scale;
     * the cast throws if extract returns anything but a WireframeNode.
     */
    open fun clipChild(
        view: ViewGroup,
        child: View,
        childRect: Rect,
        clip: Rect,
        scaleX: Float,
        scaleY: Float,
        extract: ExtractReference
    ): WireframeNode {
        return extract.invoke(child, childRect, clip, scaleX, scaleY) as WireframeNode
    }
}
