/*
 * Handles the time-slot picker's buttons: index 0 confirms the current selection, any other index
 * just dismisses the dialog.
 */
package app.list;

import android.view.View;

import app.basket2.TimeSlot;
import app.disposal.Optional2;

public final class ListClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final TimeSlotPickerFragment owner;

    public ListClickListener(TimeSlotPickerFragment timeSlotPickerFragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.owner = timeSlotPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        if(this.actionIndex == 0) {
            TimeSlotPickerFragment fragment = this.owner;
            // Nothing happens unless the subject holds an Optional2 with a non-null slot, so
            // confirming with no selection leaves the dialog open.
            Optional2 selection = (Optional2)fragment.selectedSlotSubject.getValue();
            if(selection != null) {
                TimeSlot timeSlot = (TimeSlot)selection.value;
                if(timeSlot != null) {
                    // Flagged before the listener runs and the dialog closes; a null listener
                    // still lets the dialog dismiss.
                    fragment.dismissHandled = true;
                    kotlin.jvm.functions.Function1 slotListener = fragment.onSlotSelected;
                    if(slotListener != null) {
                        slotListener.invoke(timeSlot);
                    }
                    fragment.dismissAllowingStateLoss();
                }
            }
            return;
        }
        this.owner.dismissAllowingStateLoss();
    }
}
