/*
 * Holds typed references to the time slot picker's views so callers need no lookups of their own.
 * Either inflate overload inflates the layout and passes the root to bind. bind finds seven views
 * by id among the root's children, stops at the first one that is absent and reports its resource
 * name, and otherwise builds the binding. The constructor also fills three alias fields with the
 * same objects as startList, endList and confirmTimeSlotBtn, so each pair names one view. Every
 * field is final and set once, and the binding does no work after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_time_slot_picker.xml: a header (container and title), a divider, the
 * start and end slot lists side by side, and the confirm and dismiss buttons. The inflater
 * (TimeSlotPickerInflater) passes ids button, divider, startList, nextButton, endList, toolbar and
 * title in that order. The picker's helpers name the lists startDayRecycler/endSlotRecycler as well
 * as startList/endList, and the confirm button also button.
 */
public final class FragmentTimeSlotPickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperButton confirmTimeSlotBtn;
    @NonNull
    public final View dividerLine1;
    @NonNull
    public final RecyclerView startList;
    @NonNull
    public final PepperButton dismissDialogBtn;
    @NonNull
    public final RecyclerView endList;
    @NonNull
    public final View headerContainer;
    @NonNull
    public final PepperTextView headerText;
    /**
     * Always the very object in startList, assigned in the constructor; no separate view stands
     * behind this name.
     */
    @NonNull
    public final RecyclerView startDayRecycler;
    /**
     * Always the very object in endList, so adapter or layout changes made through either name
     * affect one list.
     */
    @NonNull
    public final RecyclerView endSlotRecycler;
    @NonNull
    public final PepperButton button;

    /**
     * Takes the eight views bind found and derives the remaining three fields from them, so a
     * binding built by hand also cannot have aliases that point at other views.
     */
    public FragmentTimeSlotPickerBinding(@NonNull LinearLayout rootView, @NonNull PepperButton confirmTimeSlotBtn, @NonNull View dividerLine1, @NonNull RecyclerView startList, @NonNull PepperButton dismissDialogBtn, @NonNull RecyclerView endList, @NonNull View headerContainer, @NonNull PepperTextView headerText) {
        this.rootView = rootView;
        this.confirmTimeSlotBtn = confirmTimeSlotBtn;
        this.dividerLine1 = dividerLine1;
        this.startList = startList;
        this.dismissDialogBtn = dismissDialogBtn;
        this.endList = endList;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
        // Copied from the parameters rather than looked up again, which keeps each alias identical
        // to its source field for the binding's whole life.
        this.startDayRecycler = startList;
        this.endSlotRecycler = endList;
        this.button = confirmTimeSlotBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent until whoever
        // adds it supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get fitting layout params, and always with attach false.
        // With true, the inflater would return the parent, and bind would then cast the parent and
        // search it instead of the layout root.
        View root = inflater.inflate(R.layout.fragment_time_slot_picker, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentTimeSlotPickerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block past the return and reaches the error
        // code below. id keeps the last id tried, so the message names the first missing view in
        // lookup order: if both divider and title are absent, divider is reported.
        missingId: {
            id = R.id.button;
            // The generic lookup is cast to PepperButton on assignment, so a view with this id but
            // another class throws ClassCastException, not the missing-view error.
            PepperButton confirmTimeSlotBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmTimeSlotBtn == null) {
                break missingId;
            }
            id = R.id.divider;
            View dividerLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine1 == null) {
                break missingId;
            }
            id = R.id.startList;
            RecyclerView startList = ViewBindings.findChildViewById(rootView, id);
            if (startList == null) {
                break missingId;
            }
            id = R.id.nextButton;
            PepperButton dismissDialogBtn = ViewBindings.findChildViewById(rootView, id);
            if (dismissDialogBtn == null) {
                break missingId;
            }
            id = R.id.endList;
            RecyclerView endList = ViewBindings.findChildViewById(rootView, id);
            if (endList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            // The root cast runs only after all seven lookups succeed; a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new FragmentTimeSlotPickerBinding((LinearLayout) rootView, confirmTimeSlotBtn, dividerLine1, startList, dismissDialogBtn, endList, headerContainer, headerText);
        }
        // Reached only through a break, with id still set to the failing lookup; getResourceName
        // gives the full package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException although nothing was dereferenced, so callers catching by
        // type must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
