package timeslots

import android.os.Bundle
import app.basket2.TimeSlot
import app.list.TimeSlotPickerFragment
import java.util.ArrayList

/**
 * Builds the time-slot picker sheet (`TimeSlotPickerFragment`) for [availableSlots] with
 * [currentSlot] preselected; the caller shows it (tag "TimeSlotPickerFragment").
 *
 * [prepTimeMinutes] is the order's preparation time: the pre-order window slot
 * ([TimeSlot.first]) shows the window moved by it; null leaves the window as the tenant set it.
 * The three texts replace the sheet's title, confirm and dismiss button texts when given.
 * [onSelected] gets the slot confirmed by the user; without it the picker has nothing to report
 * to and closes as soon as it opens. [onDismiss] runs once when the sheet is dismissed or
 * cancelled without a choice.
 */
fun showTimeSlotDialog(
    currentSlot: TimeSlot?,
    availableSlots: List<TimeSlot>,
    prepTimeMinutes: Int?,
    titleText: String?,
    confirmButtonText: String?,
    dismissButtonText: String?,
    cancelable: Boolean,
    onDismiss: (() -> Unit)?,
    onSelected: ((TimeSlot) -> Unit)?,
): TimeSlotPickerFragment {
    val fragment = TimeSlotPickerFragment()
    fragment.arguments = Bundle().apply {
        putParcelableArrayList("available_slots", ArrayList(availableSlots))
        if (currentSlot != null) putParcelable("current_slot", currentSlot)
        if (prepTimeMinutes != null) putInt("prepayment_window_mode", prepTimeMinutes)
        if (titleText != null) putString("title_text_override", titleText)
        if (confirmButtonText != null) putString("confirm_btn_text_override", confirmButtonText)
        if (dismissButtonText != null) putString("dismiss_btn_text", dismissButtonText)
    }
    fragment.isCancelable = cancelable
    fragment.onDismissCallback = onDismiss
    fragment.onTimeSlotSelected = onSelected
    return fragment
}
