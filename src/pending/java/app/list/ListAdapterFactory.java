/*
 * Builds adapters for a TimeSlotPickerFragment lazily: index 0 makes a TimeSlotAdapter over the
 * fragment's slots, any other index a TimeSlotAdapter2 that also takes the formatter and a padding
 * read from the arguments.
 */
package app.list;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

public final class ListAdapterFactory implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final TimeSlotPickerFragment owner;

    public ListAdapterFactory(TimeSlotPickerFragment timeSlotPickerFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = timeSlotPickerFragment;
    }

    @Override
    public final Object invoke() {
        switch(this.caseIndex) {
            case 0: {
                TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(this.owner.getSlots(), new TimeSlotUpdateHandler(this.owner, 1));
                // Stable ids are set before returning, since RecyclerView refuses to change them
                // once the adapter has observers.
                timeSlotAdapter.setHasStableIds(true);
                return timeSlotAdapter;
            }
            default: {
                Bundle arguments = this.owner.getArguments();
                // Missing arguments or a missing "prep_time_padding" key both give a padding of 0.
                RecyclerView.Adapter paddedAdapter = new TimeSlotAdapter2(this.owner.getSlots(), this.owner.getFormatter(), (arguments == null ? 0 : arguments.getInt("prep_time_padding", 0)), new TimeSlotUpdateHandler(this.owner, 2));
                paddedAdapter.setHasStableIds(true);
                return paddedAdapter;
            }
        }
    }
}
