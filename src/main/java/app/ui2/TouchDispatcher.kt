/*
 * Serves as a touch listener for two unrelated screens. Kind 0 reports every finger position each
 * time an extra finger lands, while the search screen dismisses the keyboard on a touch outside
 * the search box.
 */
package app.ui2

import android.graphics.PointF
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.databinding.FragmentPreOrderMenuSearchBinding
import app.response.hideKeyboard
import app.response.isKeyboardVisible
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView
import menu.search.PreOrderMenuSearchFragment
import java.util.ArrayList

/**
 * kind picks both the behaviour and the target type: 0 is StampDetectorView and anything else
 * is the search fragment (kind 1, Material's dropdown end-icon toggle, stays in the library). A mismatched target throws ClassCastException.
 */
internal class TouchDispatcher(private val kind: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                val view = target as StampDetectorView
                // With no callback the event is not consumed, so it reaches the view's own
                // handling.
                if (view.detectionCallback == null) {
                    return false
                }

                val action = event.actionMasked
                val count = event.pointerCount

                // Every other action is consumed without reporting, so only an additional finger
                // landing emits.
                if (action != MotionEvent.ACTION_POINTER_DOWN) {
                    return true
                }

                // The pointer count includes the finger that just landed: a third finger produces
                // three positions.
                val positions = ArrayList<PointF>(count)

                for (i in 0 until count) {
                    positions.add(PointF(event.getX(i), event.getY(i)))
                }

                view.touchSubject.onNext(positions)
                return true
            }
            else -> {
                val fragment = target as PreOrderMenuSearchFragment
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Hide the keyboard when touching outside the search area
                    val root: CoordinatorLayout = (fragment.binding as FragmentPreOrderMenuSearchBinding).root
                    if (root.isKeyboardVisible()) {
                        val searchRect = Rect()

                        (fragment.binding as FragmentPreOrderMenuSearchBinding).searchLayout.getGlobalVisibleRect(searchRect)

                        // Touches inside the search box leave the keyboard and focus alone.
                        if (!searchRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            hideKeyboard((fragment.binding as FragmentPreOrderMenuSearchBinding).searchField)

                            (fragment.binding as FragmentPreOrderMenuSearchBinding).searchField.clearFocus()
                        }
                    }
                }
                // Never consumes the event, so the touched view still handles it.
                false
            }
        }
    }
}
