/*
 * Layout-change listener with two roles chosen by kind. Kind 0 waits for one layout pass, then
 * animates the onboarding fragment's overlay into place and stores the animator, or resumes the
 * continuation at once if it cannot animate. Kind 1 creates two hidden FrameLayouts and listens to
 * both; once showOverlays has added them to the window, each layout pass recomputes an exclusion
 * rectangle from their heights. It records a TouchRecord when that rectangle changes.
 */
package app.credentials

import android.app.Activity
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import app.R
import app.capture.ExclusionState
import evrirel.InteractionDispatcher
import app.capture.events.TouchRecord
import app.databinding.SubstitutionWrapper
import app.checkout3.WindowUtils
import app.ids.ActionResources
import kotlin.jvm.internal.Ref

class OverlayLayoutListener private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val state: Any
) : View.OnLayoutChangeListener {
    /**
     * first holds the continuation, second the fragment and state the animator Ref; onLayoutChange
     * casts them back in that order.
     */
    constructor(continuation: kotlinx.coroutines.CancellableContinuation<Unit>, fragment: OnboardingFragment, animatorRef: Ref.ObjectRef<ViewPropertyAnimator?>) : this(0, continuation, fragment, animatorRef)

    /**
     * Both frames get the same three tags set to true; alpha 0 hides them while they still take
     * part in layout, so their heights reach onLayoutChange.
     */
    constructor(exclusionState: ExclusionState, activity: Activity) : this(
        1,
        FrameLayout(activity).apply {
            id = R.id.ps__rime_contents
            setTag(R.id.ps__exclusion_bounds_offset, true)
            setTag(R.id.ps__exclusion_rect_top_id, true)
            setTag(R.id.ps__exclusion_rect_bottom_id, true)
        },
        FrameLayout(activity).apply {
            id = R.id.ps__rime_content
            setTag(R.id.ps__exclusion_bounds_offset, true)
            setTag(R.id.ps__exclusion_rect_top_id, true)
            setTag(R.id.ps__exclusion_rect_bottom_id, true)
        },
        exclusionState
    ) {
        (first as View).addOnLayoutChangeListener(this)
        (second as View).addOnLayoutChangeListener(this)
        (first as View).alpha = 0f
        (second as View).alpha = 0f
    }

    /**
     * Only meaningful for kind 1, since it casts first and second to FrameLayout. Each overlay is
     * one pixel wide and spans the window height.
     */
    fun showOverlays() {
        val topRightView = second as FrameLayout
        val params2 = WindowManager.LayoutParams(
            1,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            131128,
            PixelFormat.TRANSPARENT
        )
        params2.gravity = 53
        WindowUtils.windowManager(topRightView.context).addView(topRightView, params2)
        val topLeftView = first as FrameLayout
        val params = WindowManager.LayoutParams(
            1,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            56,
            PixelFormat.TRANSPARENT
        )
        params.gravity = 51
        WindowUtils.windowManager(topLeftView.context).addView(topLeftView, params)
    }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                // Removed first so the animation starts on the first layout pass only.
                view.removeOnLayoutChangeListener(this)
                val continuation = first as kotlinx.coroutines.CancellableContinuation<Unit>
                // When v() returns false nothing more happens, and the continuation is not resumed
                // here.
                if (continuation.v()) {
                    val fragment = second as OnboardingFragment
                    if (fragment.isAdded) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing) {
                            val context = fragment.requireContext()
                            val interpolator = OvershootInterpolator(2f)
                            val animator2 = (fragment.binding as SubstitutionWrapper).contentView.height.toFloat()
                            // Slides by the content height, so a 600 px content view gives
                            // translationY 600. The duration is the medium animation time times
                            // 1.5, so 400 ms becomes 600 ms.
                            val animator = (fragment.binding as SubstitutionWrapper).overlayView.animate()
                                .alpha(1f)
                                .translationY(animator2)
                                .setInterpolator(interpolator)
                                .setDuration(
                                    (context.resources.getInteger(android.R.integer.config_mediumAnimTime).toFloat() * 1.5f).toLong()
                                )
                                .withEndAction(
                                    EmitterConfig(
                                        continuation,
                                        0
                                    )
                                )
                            // Stored in the shared Ref after starting, so a holder of that Ref can
                            // cancel it; the continuation resumes through the end action.
                            animator.start()
                            (state as Ref.ObjectRef<ViewPropertyAnimator?>).element = animator
                            return
                        }
                    }
                    // Reached when the fragment is detached or its activity is missing or
                    // finishing, so the caller continues without animation.
                    continuation.resumeWith(Result.success(Unit))
                }
                return
            }

            else -> {
                val topLeftView = first as FrameLayout
                val topRightView = second as FrameLayout
                // Skips passes before both overlays have a height, so no rectangle is built from a
                // zero size.
                if (topLeftView.height != 0 && topRightView.height != 0) {
                    val exclusionState = state as ExclusionState
                    // Exclude the area below the shorter right overlay
                    val rect = if (topRightView.height < topLeftView.height) {
                        topRightView.getLocationOnScreen(exclusionState.location)
                        val location = exclusionState.location
                        Rect(
                            0,
                            topRightView.bottom + location[1],
                            topRightView.right + location[0],
                            topLeftView.bottom + location[1]
                        )
                    } else null

                    // Records only on a change of coordinates, including a change to or from null.
                    if (rect != exclusionState.bounds) {
                        exclusionState.bounds = rect
                        val overlayEvent = ActionResources.nextId()
                        InteractionDispatcher.recordInteraction(
                            TouchRecord(
                                overlayEvent,
                                System.currentTimeMillis(),
                                rect
                            ),
                            null
                        )
                    }
                }
                return
            }
        }
    }
}
