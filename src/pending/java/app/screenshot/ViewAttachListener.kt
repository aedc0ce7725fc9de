/*
 * Adds and removes per-view pre-draw hooks for a PendingViewTracker. On attach, a PreDrawListener
 * is stored in a view tag and registered on the view's ViewTreeObserver. On detach, that tag is
 * read back, the listener is unregistered, the view is dropped from pending captures and
 * viewsRemoved is set so the next frame only flushes. With a listener and a capture mode other
 * than NONE, detach also clears the view's pointer from the touch state, and in
 * wireframe-screenshot mode it replaces the view's pending wireframe entries.
 */
package app.screenshot

import android.view.View
import app.cache2.ViewAttachCallback
import app.camera.CameraFactory
import app.render.SharedUtils
import app.util3.AppUtils
import app.wireframe.ViewEntry
import app.wireframe.ViewFilter

class ViewAttachListener(val tracker: PendingViewTracker) : ViewAttachCallback {
    override fun onAttach(view: View) {
        val preDrawListener = PreDrawListener(tracker, view)
        view.setTag(2131362815, preDrawListener)
        view.getViewTreeObserver().addOnPreDrawListener(preDrawListener)
    }

    override fun onDetach(view: View) {
        // The safe cast makes detach a no-op for views whose tag holds no PreDrawListener.
        val listener = view.getTag(2131362815) as? PreDrawListener
        if (listener != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(listener)
            tracker.pendingChangedViews.remove(view)
            // recordRotation runs only for the first removal before the flag is cleared by a frame
            // flush.
            if (!tracker.viewsRemoved) {
                if (tracker.listener != null) {
                    SharedUtils.recordRotation()
                }
                tracker.viewsRemoved = true
            }
            if (tracker.listener != null) {
                if (EmitterConfig.captureMode != BuildChannel.NONE) {
                    val touchState = EmitterConfig.touchState
                    val pointer = touchState.pointers.remove(view)
                    // If the removed pointer was the current target, the last point and the target
                    // are both reset.
                    if (pointer == touchState.currentTarget) {
                        touchState.lastPoint.set(0, 0)
                        touchState.currentTarget = null
                    }
                    if (pointer != null) {
                        touchState.activePointers.remove(pointer)
                    }
                    touchState.pressed = true
                    if (EmitterConfig.captureMode == BuildChannel.WIREFRAME_SCREENSHOT) {
                        val builder = EmitterConfig.wireframeBuilder
                        // Entries matching a ViewFilter for the view are removed first, so the
                        // view ends with a single fresh ViewEntry.
                        CameraFactory.removeMatching(builder.pendingViews, ViewFilter(view, 0))
                        AppUtils.addIfNotNull(builder.pendingViews, ViewEntry(view))
                    }
                }
            }
        }
    }
}
