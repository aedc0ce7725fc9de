/*
 * Nudges the picker's start or end list by one pixel: indices 0 and 1 post a new runnable to the
 * matching list, which later runs as index 2 or 3 and scrolls it.
 */
package app.list;

import app.databinding.FragmentTimeSlotPickerBinding;

public final class ScrollRunnable implements Runnable {
    public final int caseIndex;
    public final TimeSlotPickerFragment owner;

    public ScrollRunnable(TimeSlotPickerFragment timeSlotPickerFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = timeSlotPickerFragment;
    }

    @Override
    public final void run() {
        TimeSlotPickerFragment fragment = this.owner;
        switch(this.caseIndex) {
            case 0: {
                ((FragmentTimeSlotPickerBinding)fragment.getBinding()).startList.post(new ScrollRunnable(fragment, 2));
                return;
            }
            case 1: {
                ((FragmentTimeSlotPickerBinding)fragment.getBinding()).endList.post(new ScrollRunnable(fragment, 3));
                return;
            }
            case 2: {
                ((FragmentTimeSlotPickerBinding)fragment.getBinding()).startList.scrollBy(0, 1);
                return;
            }
            default: {
                ((FragmentTimeSlotPickerBinding)fragment.getBinding()).endList.scrollBy(0, 1);
            }
        }
    }
}
