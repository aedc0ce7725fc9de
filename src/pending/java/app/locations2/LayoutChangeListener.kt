/*
 * Acts as a one-shot layout listener that picks its work by type; each branch first unregisters
 * itself, so it runs on the first layout pass only. Code 0 sets the location-search bottom sheet's
 * peek height from its first content child. Code 1 selects a default time slot in
 * TimeSlotPickerFragment when none is chosen yet.
 */
package app.locations2

import android.view.View
import app.disposal.Optional2
import app.list.TimeSlotPickerFragment
import app.response.AppUtils
import app.response.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

class LayoutChangeListener(val type: Int, val receiver: Any) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (type) {
            0 -> (receiver as LocationSearchFragment).run {
                v?.removeOnLayoutChangeListener(this@LayoutChangeListener)
                binding.run {
                    // With no content child the peek height is left unchanged.
                    if (bottomSheetContent.childCount > 0) {
                        val childView = bottomSheetContent.getChildAt(0)
                        val behavior = AppUtils.getCardBehavior(bottomSheet) as BottomSheetBehavior<*>
                        val baseCardHeight = 130f.dpToPx(resources).toInt()
                        val extraPadding = 32f.dpToPx(resources).toInt()
                        // The collapsed height is the child's height plus 32dp, but at least
                        // 130dp; a 50dp child gives 130dp, a 120dp child gives 152dp.
                        val collapsedCardHeight = max(
                            baseCardHeight,
                            (childView?.height ?: 0) + extraPadding
                        )
                        // Both the top and bottom padding of the content are added so that the
                        // peek shows the whole padded card.
                        val peekHeight = collapsedCardHeight + bottomSheetContent.paddingTop
                        behavior.peekHeight =
                            peekHeight + bottomSheetContent.paddingBottom

                    }
                }
            }
            1 -> (receiver as TimeSlotPickerFragment).apply {
                v?.removeOnLayoutChangeListener(this@LayoutChangeListener)
                val currentState =
                    selectedSlotSubject.value

                // Pick a slot automatically when nothing is selected yet
                if (currentState?.value == null) {
                    val autoSlot = centeredEndSlot
                    selectedSlotSubject.onNext(Optional2(autoSlot))
                }
            }
        }

    }
}
