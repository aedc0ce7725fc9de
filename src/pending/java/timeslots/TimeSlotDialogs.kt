package timeslots

import android.os.Bundle
import app.basket2.TimeSlot
import app.list.TimeSlotPickerFragment

/**
 * Builds the time slot picker (not yet shown) over [availableSlots], starting at [currentSlot].
 * [prepTimeMinutes] is the basket's longest preparation time, which the ASAP row's pick-up window
 * counts from; the texts, when given, replace the title, the confirm button label and show a
 * dismiss button. [onSelected] gets the slot confirmed and [onDismiss] runs once when the picker
 * closes.
 */
fun showTimeSlotDialog(
    currentSlot: TimeSlot?,
    availableSlots: List<TimeSlot>,
    prepTimeMinutes: Int,
    titleText: String?,
    confirmText: String?,
    dismissText: String?,
    cancelable: Boolean,
    onDismiss: () -> Unit,
    onSelected: (TimeSlot) -> Unit
): TimeSlotPickerFragment {
    val picker = TimeSlotPickerFragment()
    val arguments = Bundle()
    arguments.putParcelableArrayList("available_slots", ArrayList(availableSlots))
    if (currentSlot != null) {
        arguments.putParcelable("current_slot", currentSlot)
    }
    arguments.putInt("prepayment_window_mode", prepTimeMinutes)
    if (titleText != null) {
        arguments.putString("title_text_override", titleText)
    }
    if (confirmText != null) {
        arguments.putString("confirm_btn_text_override", confirmText)
    }
    if (dismissText != null) {
        arguments.putString("dismiss_btn_text", dismissText)
    }
    picker.arguments = arguments
    picker.isCancelable = cancelable
    picker.onDismissCallback = onDismiss
    picker.onTimeSlotSelected = onSelected
    return picker
}
