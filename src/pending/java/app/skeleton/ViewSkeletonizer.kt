/*
 * Turns an Android View into a WireframeNode carrying its tag, class names, bounds, role, focus,
 * scroll offset, alpha and RenderItem skeletons. Plain View instances have their background and
 * foreground drawables converted, then scaled, offset and clipped to screen coordinates;
 * subclasses are drawn into a shared DisplayRecorder and its recorded items clipped into a list.
 * The companion holds state shared by all instances and updates global draw counters and timing.
 */
package app.skeleton

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.cache2.ScaleConstants
import app.compat.CompatInit
import app.compat.DisplayRecorder
import app.compat.ExtractReference
import app.compat.TransitionTagger
import app.compat.convertToIcon
import app.compat.isStaticallyDrawable
import app.coroutines.ReferenceInvoker
import app.graphics.isWithin
import app.graphics.scale
import app.reflect.getFieldValue
import app.reflect.nodeDescription
import app.tags.getPathAsTag
import app.tags.getUserIdTag
import app.tags.getVariantTag
import app.util2.drawCount
import app.util2.totalNumberOfOps
import app.util2.totalTimeToDraw
import app.util3.addIfNotNull
import app.util3.getViewForeground
import app.util3.privateFlagsUnavailable
import app.wireframe.ActionType
import app.wireframe.RenderItem
import app.wireframe.SensitiveViewChecker
import app.wireframe.ShadowStyle
import app.wireframe.WireframeNode

open class ViewSkeletonizer {

    // region View skeletonization

    open fun buildViewNode(view: View,
                      bounds: Rect,
                      clippingRect: Rect,
                      offsetX: Float,
                      offsetY: Float,
                      snapshotRequest: ExtractReference,
                      snapshotProvider: ReferenceInvoker
    ): WireframeNode {
        val backgroundSkeletons = ArrayList<RenderItem>(8)
        val scribbingSkeletons = ArrayList<RenderItem>(2)

        // An override returning a kind other than 1 or 2 collects nothing, leaving both skeleton
        // fields null.
        when (getKindOfView(view)) {
            1 -> {
                addBackgroundSkeletons(view, backgroundSkeletons)
                addForegroundSkeletons(view, scribbingSkeletons)

                // Drawable bounds are moved into screen coordinates first, because clipSkeletons
                // compares them against the screen bounds and clipping rect.
                backgroundSkeletons.adjustBySizeAndPosition(view, bounds, offsetX, offsetY)
                scribbingSkeletons.adjustBySizeAndPosition(view, bounds, offsetX, offsetY)

                backgroundSkeletons.clipSkeletons( bounds, clippingRect)
                scribbingSkeletons.clipSkeletons(bounds, clippingRect)
            }
            2 -> {
                // Recorded items all go into the background list; the foreground list stays empty
                // for this kind.
                collectSkeletons(recordingCanvas, view, bounds, clippingRect, offsetX, offsetY, backgroundSkeletons)
            }
        }

        // Register the transition listener once per layout transition of the parent.
        (view.parent as? ViewGroup)?.layoutTransition?.let {
            // A null listener list compares as not true, so a listener is added in that case too.
            if (it.transitionListeners?.any { it is TransitionTagger } != true) {
                it.addTransitionListener(TransitionTagger())
            }
        }

        val userIdTag = view.getUserIdTag()
        // The user id tag wins over the path tag, and a variant is appended after '#', e.g. user
        // id 42 and variant dark give userid_42#dark.
        var tag = if (userIdTag != null) "userid_$userIdTag" else view.getPathAsTag()
        val variantTag = view.getVariantTag()
        if (variantTag != null) {
            tag = "$tag#$variantTag"
        }

        return WireframeNode(
                tag,
                view::class.java.simpleName,
                bounds,
                getRole(view),
                view::class.java.name,
                view.hasFocus(),
                getScrollOffset(view),
                view.alpha,
                backgroundSkeletons.takeIf { it.isNotEmpty() },
                scribbingSkeletons.takeIf { it.isNotEmpty() },
                null,
                view.nodeDescription(),
                hasNoVisuals(view),
                sensitiveViewChecker?.isViewSensitive(view) == true,
                null
        )
    }

    private fun ArrayList<RenderItem>.adjustBySizeAndPosition(view: View, screenBounds: Rect, offsetX: Float, offsetY: Float) {
        // Example: view scaleX 2 with offsetX 0.5 gives a factor of 1, so only the offset by the
        // screen bounds' top-left corner moves the item.
        val scaleX = view.scaleX * offsetX
        val scaleY = view.scaleY * offsetY
        forEach { skeleton ->
            skeleton.bounds.scale(scaleX, scaleY)
            skeleton.bounds.offset(screenBounds.left, screenBounds.top)
        }
    }

    // 1: a plain View, described from its drawables; 2: a subclass, recorded through the canvas
    open fun getKindOfView(view: View): Int = if (view::class == View::class) 1 else 2

    open fun addForegroundSkeletons(view: View, target: ArrayList<RenderItem>) {
        target.addIfNotNull(view.getViewForeground()?.convertToIcon(null))
    }

    open val viewClass: Class<*>
        get() = View::class.java

    open fun getScrollOffset(view: View): Point? {
        // A point is reported only for scroll containers or views able to scroll in some
        // direction; others get null.
        return if (view.isScrollContainer || view.canScrollVertically(1) || view.canScrollVertically(-1) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)) {
            Point(view.scrollX, view.scrollY)
        } else {
            null
        }
    }

    open fun addBackgroundSkeletons(view: View, target: ArrayList<RenderItem>) {
        // The threshold is 5 multiplied by ScaleConstants.scale, computed once in the companion.
        val shadow: ShadowStyle? = if (view.elevation >= elevationThreshold) ShadowStyle(2) else null
        target.addIfNotNull(view.background?.convertToIcon(shadow))
    }

    open fun getRole(view: View): ActionType? {
        return if (view.isClickable) ActionType.BUTTON else null
    }

    open fun hasNoVisuals(view: View): Boolean {
        // Both the background and the foreground must each be missing or statically drawable.
        return view.background.let { it == null || it.isStaticallyDrawable } &&
                view.getViewForeground().let { it == null || it.isStaticallyDrawable }
    }

    companion object {

        /**
         * Kotlin runs companion initializers in declaration order, so CompatInit() runs before the
         * shared DisplayRecorder below is created.
         */
        init {
            CompatInit()
            Log.d("LoggingSkeletonCanvas", "constructor()")
        }

        /**
         * One recorder serves every instance; collectSkeletons clears its items after each view so
         * they do not carry over.
         */
        private val recordingCanvas: DisplayRecorder = DisplayRecorder()

        private val tempRect = Rect()

        private val elevationThreshold = 5f * ScaleConstants.scale

        @JvmField
        var sensitiveViewChecker: SensitiveViewChecker? = null

        fun collectSkeletons(
                canvas: Canvas,
                view: View,
                screenBounds: Rect,
                clippingRect: Rect,
                offsetX: Float,
                offsetY: Float,
                target: MutableList<RenderItem>) {
            // Views awaiting layout, or lying wholly outside the clipping rect, are skipped
            // without drawing or counting.
            if (!view.isLayoutRequested && Rect.intersects(screenBounds, clippingRect)) {
                // Only views already drawn by the platform (drawn bit 0x20 of mPrivateFlags) are recorded;
                // a positive result is cached in a view tag. Without access to the flags every view is drawn.
                val isDrawn: Boolean
                if (!privateFlagsUnavailable) {
                    // Only a true result is cached, so a view not yet drawn has its flags read
                    // again on a later call.
                    val drawnTag = view.getTag(2131362813) as? Boolean
                    if (drawnTag != true) {
                        val privateFlags = runCatching { getFieldValue("mPrivateFlags", view) as Int? }.getOrNull()
                        if (privateFlags == null) {
                            // The flag is shared, so one failed read turns off the reflection for
                            // all later views.
                            privateFlagsUnavailable = true
                            isDrawn = true
                        } else {
                            val drawn = (privateFlags and 0x20) > 0
                            if (drawn) {
                                view.setTag(2131362813, drawn)
                            }
                            isDrawn = drawn
                        }
                    } else {
                        isDrawn = true
                    }
                } else {
                    isDrawn = true
                }

                if (isDrawn) {
                    // The counter rises before the draw, so it includes draws that throw.
                    drawCount++
                    val opsBefore = totalNumberOfOps
                    val startTime = System.nanoTime()
                    var ops = 0
                    try {
                        // Draw the view in its own coordinates, scaled and clipped to its bounds.
                        tempRect.set(screenBounds)
                        // tempRect becomes the bounds' size at the origin, e.g. (100,200,300,260)
                        // becomes (0,0,200,60).
                        tempRect.offset(-screenBounds.left, -screenBounds.top)

                        // The save count lets the translation, scale and clip be undone, leaving
                        // the shared canvas unchanged for the next view.
                        val saveCount = canvas.save()
                        canvas.translate(screenBounds.left.toFloat(), screenBounds.top.toFloat())
                        canvas.scale(view.scaleX * offsetX, view.scaleY * offsetY)
                        canvas.clipRect(tempRect)

                        view.draw(canvas)

                        canvas.restoreToCount(saveCount)

                        if (canvas is DisplayRecorder) {
                            val size = canvas.skeletons.size
                            for (i in 0 until size) {
                                val skeleton = canvas.skeletons[i]
                                // Example with clip (10,10,100,100) and bounds (0,0,50,50): a
                                // single-segment item not of type 2 is cut to (10,10,50,50), any
                                // other item gets the whole clip rect as bounds.
                                if (skeleton.shape.segments.size == 1 && skeleton.type != 2) {
                                    // Rect.intersect changes the item's own bounds to the overlap
                                    // and returns false when there is none.
                                    if (skeleton.bounds.intersect(clippingRect)) {
                                        target.addIfNotNull(skeleton)
                                    }
                                } else {
                                    if (Rect.intersects(skeleton.bounds, clippingRect)) {
                                        val clippedSkeleton =
                                                if (!skeleton.bounds.isWithin(clippingRect)) skeleton.copy(bounds = clippingRect) else skeleton
                                        target.addIfNotNull(clippedSkeleton)
                                    }
                                }
                            }
                            // ops counts every recorded item, including those dropped by clipping.
                            ops = canvas.skeletons.size
                            canvas.skeletons.clear()
                        }
                    } finally {
                        // In finally, so drawing time is added even when the view throws; the ops
                        // total after the block is then not updated.
                        totalTimeToDraw += (System.nanoTime() - startTime).toFloat()
                    }
                    totalNumberOfOps = opsBefore + ops
                }
            }
        }

        /**
         * Walks from the end so that removeAt does not shift items not yet visited.
         */
        private fun ArrayList<RenderItem>.clipSkeletons(view: Rect, clippingRect: Rect) {
            var index = size - 1
            while (index >= 0) {
                val skeleton = get(index)

                // Each item is first cropped to the view's screen rect; one with no overlap is
                // removed.
                if (skeleton.bounds.intersect(view)) {
                    if (skeleton.shape.segments.size == 1 && skeleton.type != 2) {
                        if (!skeleton.bounds.intersect(clippingRect)) {
                            removeAt(index)
                        }
                    } else if (Rect.intersects(skeleton.bounds, clippingRect)) {
                        // Items with other than one segment, or of type 2, are not cropped to the
                        // clip: they are dropped when outside it and get a copy of it as bounds
                        // when they extend past it.
                        if (!skeleton.bounds.isWithin(clippingRect)) {
                            set(index, skeleton.copy(
                                    bounds = Rect(clippingRect)))
                        }
                    } else {
                        removeAt(index)
                    }
                } else {
                    removeAt(index)
                }

                index -= 1
            }
        }
    }

    // endregion
}
