package app.view

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Bottom-sheet helpers. */
object SheetUtils {

    /**
     * Whether the bottom sheet [sheet] (a view with a BottomSheetBehavior) is fully expanded; a view
     * without that behaviour is no open sheet.
     */
    @JvmStatic
    fun isExpanded(sheet: View): Boolean {
        val behavior = (sheet.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            ?: return false
        return behavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /** The child of [coordinator] that carries a BottomSheetBehavior, or the coordinator itself when none does. */
    @JvmStatic
    fun findSheet(coordinator: CoordinatorLayout): View {
        for (i in 0 until coordinator.childCount) {
            val child = coordinator.getChildAt(i)
            if ((child.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior is BottomSheetBehavior<*>) return child
        }
        return coordinator
    }
}
