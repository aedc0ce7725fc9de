/*
 * Adds render items for a CollapsingToolbarLayout on top of what the parent adapter collects. It
 * reads private fields and calls private methods by reflection. collectRects runs three separate
 * guarded steps: the content scrim, the collapsing title drawn through the text helper into the
 * shared recorder, and the status-bar scrim. A failure in one step is printed and does not stop
 * the others. collectOverlayInfo adds the content scrim, scaled and clipped to the root, in front
 * of a toolbar child's node children.
 */
package app.compat

import D1.y0
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.collections.addIfNotNull
import app.geometry.scale
import app.reflection.findMethod
import app.util.readField
import app.wireframe.RenderItem
import app.wireframe.WireframeNode
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper

internal class CollapsingToolbarAdapter : FrameLayoutClass() {
    val recorder = DisplayRecorder()

    override val viewClass: Class<*>? = try {
        CollapsingToolbarLayout::class.java
    } catch (e: Exception) {
        null
    } catch (e: NoClassDefFoundError) {
        null
    }


    override fun collectRects(view: View, rects: ArrayList<RenderItem>) {
        super.collectRects(view, rects)
        if (view !is CollapsingToolbarLayout) return
        val layout = view
        // Each step sits in its own try with run, so return@run skips only that step. Any missing
        // field ends the step quietly.
        try {
            run {
                val scrimAlpha = readField<Int>("scrimAlpha", layout) ?: return@run
                val toolbar: Any? = readField<Any>("toolbar", layout)
                val contentScrim = runCatching { layout.contentScrim }.getOrNull()

                // The content scrim is added only when there is no toolbar field value, a scrim
                // drawable exists, and the alpha is positive.
                if (toolbar != null || contentScrim == null || scrimAlpha <= 0) return@run

                val localContentScrimRect = contentScrim.toRenderItemOrNull(null) ?: return@run
                rects.addIfNotNull(localContentScrimRect)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            run {
                val collapsingTextHelper = readField<CollapsingTextHelper>("collapsingTextHelper", layout) ?: return@run
                val drawCollapsingTitle = readField<Boolean>("drawCollapsingTitle", layout) ?: return@run
                // If reading k fails the value defaults to true, so the title can still be drawn.
                // The title is drawn only when both k and drawCollapsingTitle are true.
                val isThemeOverlay = runCatching { layout.k }.getOrDefault(true)
                if (!isThemeOverlay || !drawCollapsingTitle) return@run

                // Let the text helper draw the title into the recorder
                val service = recorder
                val canvasMatchers = arrayOf(service to Canvas::class.java)
                // The state is saved and a clip to the layout's size is applied before the helper
                // draws. Restoring afterwards keeps this clip out of later drawing into the same
                // recorder.
                val save = service.saveState()
                service.clipRect(0, 0, layout.width, layout.height)
                val method = findMethod(
                    CollapsingTextHelper::class.java, Unit::class.java, "draw", canvasMatchers[0].second
                )
                // The helper's draw method is looked up by name with a single Canvas parameter and
                // invoked with the recorder as that canvas.
                val drawn = method.invoke(collapsingTextHelper, canvasMatchers[0].first) is Unit

                service.restore(save)

                val items = recorder.items
                for (item in items) {
                    rects.addIfNotNull(item)
                }
                // The recorder is emptied after its items are copied, so the title items aren't
                // added again on the next call.
                items.clear()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            run {
                val statusBarScrim = readField<Drawable>("statusBarScrim", layout)
                // The status-bar scrim is added only when the scrim exists, the alpha is positive,
                // lastInsets is present and its d() is greater than 0.
                val scrimAlpha = readField<Int>("scrimAlpha", layout) ?: return@run

                if (statusBarScrim != null && scrimAlpha > 0f) {
                    val lastInsets = readField<y0>("lastInsets", layout)
                    if (lastInsets != null && lastInsets.d() > 0) {
                        val statusBarItem = statusBarScrim.toRenderItemOrNull(null)
                        if (statusBarItem != null) {
                            rects.addIfNotNull(statusBarItem)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    override fun collectOverlayInfo(
        view: ViewGroup, child: View,
        parentCtx: Rect,
        rootBounds: Rect,
        scaleRatioX: Float, scaleRatioY: Float,
        config: EmitterConfig?
    ): WireframeNode {

        val wireframeNode = super.collectOverlayInfo(view, child, parentCtx, rootBounds, scaleRatioX, scaleRatioY, config)
        if (view !is CollapsingToolbarLayout) return wireframeNode
        val layout = view

        // A toolbar child gets the content scrim as an extra item only when isToolbarChild returns
        // true, the scrim exists and the alpha is positive. Any other outcome, including a
        // reflection exception, gives null and leaves the parent's node unchanged.
        val renderItem = try {
            val argument = child to View::class.java
            val method = findMethod(
                layout.javaClass, Boolean::class.javaObjectType, "isToolbarChild", argument.second
            )
            val isToolbarChild = method.invoke(layout, argument.first) as? Boolean

            if (isToolbarChild != null) {
                val scrimAlpha = readField<Int>("scrimAlpha", layout)
                if (scrimAlpha != null) {
                    val contentScrim = runCatching { layout.contentScrim }.getOrNull()
                    if (contentScrim != null && scrimAlpha > 0 && isToolbarChild) {
                        val item = contentScrim.toRenderItemOrNull(null)
                        if (item != null) {
                            val left = parentCtx.left
                            val top = parentCtx.top
                            val bounds = item.bounds
                            // The scrim's bounds are changed in place: scaled to the capture size,
                            // then shifted by the parent's origin. With parentCtx at (10, 20) the
                            // rect moves 10 right and 20 down.
                            bounds.scale(scaleRatioX, scaleRatioY)
                            bounds.offset(left, top)
                            // Rect.intersect shrinks the bounds to the overlap with rootBounds and
                            // returns false when there is none. A scrim that lies fully outside
                            // the root is dropped.
                            if (item.bounds.intersect(rootBounds)) item else null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        // The scrim item is placed before the node's existing children in a new list, and the node
        // is copied with that list.
        return renderItem?.let { item ->
            val extendedChildren = mutableListOf<RenderItem>()
            extendedChildren.addIfNotNull(item)
            wireframeNode.children?.let(extendedChildren::addAll)
            wireframeNode.copy(
                children = extendedChildren,
            )
        } ?: wireframeNode
    }
}
