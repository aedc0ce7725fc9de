/*
 * Styles a bottom-sheet dialog when it is shown; type picks the owner kind: 0 for a
 * BaseBottomSheetDialog, any other value for a PickerDialogFragment. Both branches find the
 * material design_bottom_sheet view and apply bottom padding through WindowUtils. When the sheet
 * background is a MaterialShapeDrawable, both also apply uiDecorator's shape and surface colour.
 * Type 0 also expands the sheet, keeps its corners and turns off dragging for
 * TimeSlotPickerFragment. The other branch only makes the sheet skip its collapsed state.
 */
package app.base

import android.content.DialogInterface
import android.view.View
import app.checkout3.WindowUtils
import app.list.TimeSlotPickerFragment
import app.picker.PickerDialogFragment
import app.response.AppUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DialogShowListener(
    private val owner: com.google.android.material.bottomsheet.BottomSheetDialogFragment,
    private val type: Int
) : DialogInterface.OnShowListener {
    
    override fun onShow(dialog: DialogInterface) {
        when (type) {
            0 -> {
                // Bottom sheet dialog
                val bottomSheet = (dialog as com.google.android.material.bottomsheet.BottomSheetDialog)
                    .findViewById<View>(R.id.design_bottom_sheet)
                
                // If the sheet view is not found, nothing is styled.
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    // The cast throws ClassCastException if type 0 is paired with an owner that is
                    // not a BaseBottomSheetDialog.
                    val fragment = owner as BaseBottomSheetDialog<*>
                    
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    // Dragging is turned off only for TimeSlotPickerFragment; every other sheet
                    // stays draggable.
                    behavior.isDraggable = fragment !is TimeSlotPickerFragment
                    
                    // Keeps rounded corners while expanded instead of letting the behaviour square
                    // them off.
                    behavior.setShouldRemoveExpandedCorners(false)
                    
                    WindowUtils.applyBottomPadding(it, 0, 31)
                    
                    val background = it.background
                    // Only a MaterialShapeDrawable background gets the themed shape and surface colour;
                    // any other background is kept as it is.
                    if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                        fragment.uiDecorator.applyDrawableShape(background)
                        background.setFillColor(
                            AppUtils.colorStateListOf(
                                fragment.uiDecorator.palette.surfaceColor
                            )
                        )
                    }
                }
            }
            else -> {
                // Picker dialog
                val bottomSheet = (dialog as com.google.android.material.bottomsheet.BottomSheetDialog)
                    .findViewById<View>(R.id.design_bottom_sheet)
                
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    // Hiding from expanded goes straight to hidden, with no stop at the collapsed
                    // height.
                    behavior.skipCollapsed = true
                    
                    WindowUtils.applyBottomPadding(it, 0, 31)
                    
                    val background = it.background
                    if (background is com.google.android.material.shape.MaterialShapeDrawable) {
                        // This cast runs only when the background is a MaterialShapeDrawable, so a
                        // sheet with another background styles nothing here.
                        val fragment = owner as PickerDialogFragment
                        fragment.uiDecorator.applyDrawableShape(background)
                        background.setFillColor(
                            AppUtils.colorStateListOf(
                                fragment.uiDecorator.palette.surfaceColor
                            )
                        )
                    }
                }
            }
        }
    }
}
