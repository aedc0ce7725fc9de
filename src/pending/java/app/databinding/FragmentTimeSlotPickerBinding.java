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
 * Binding of layout fragment_time_slot_picker.xml: the root and the views its callers read.
 * dividerLine1<-dividerView(words)
 * confirmTimeSlotBtn<-buttonView(type)
 * dismissDialogBtn<-nextButtonView(type)
 * endSlotRecycler<-toolbarView(order)
 * headerContainer<-titleTextView(order)
 * read by callers but not passed by the inflater, so looked up from the root in the constructor: headerText,startDayRecycler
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
    public final View endSlotRecycler;
    @NonNull
    public final PepperTextView headerContainer;
    @NonNull
    public final PepperTextView headerText;
    @NonNull
    public final RecyclerView startDayRecycler;

    public FragmentTimeSlotPickerBinding(@NonNull LinearLayout rootView, @NonNull PepperButton confirmTimeSlotBtn, @NonNull View dividerLine1, @NonNull RecyclerView startList, @NonNull PepperButton dismissDialogBtn, @NonNull RecyclerView endList, @NonNull View endSlotRecycler, @NonNull PepperTextView headerContainer) {
        this.rootView = rootView;
        this.confirmTimeSlotBtn = confirmTimeSlotBtn;
        this.dividerLine1 = dividerLine1;
        this.startList = startList;
        this.dismissDialogBtn = dismissDialogBtn;
        this.endList = endList;
        this.endSlotRecycler = endSlotRecycler;
        this.headerContainer = headerContainer;
        this.headerText = rootView.findViewById(R.id.headerText);
        this.startDayRecycler = rootView.findViewById(R.id.startDayRecycler);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_time_slot_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentTimeSlotPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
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
            View endSlotRecycler = ViewBindings.findChildViewById(rootView, id);
            if (endSlotRecycler == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            return new FragmentTimeSlotPickerBinding((LinearLayout) rootView, confirmTimeSlotBtn, dividerLine1, startList, dismissDialogBtn, endList, endSlotRecycler, headerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
