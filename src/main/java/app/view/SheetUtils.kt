package app.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Bottom-sheet helpers. */
object SheetUtils {

    /** Whether the bottom sheet [sheet] (a view with a BottomSheetBehavior) is fully expanded. */
    @JvmStatic
    fun isExpanded(sheet: View): Boolean =
        BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED
}
