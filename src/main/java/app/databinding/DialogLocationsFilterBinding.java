/*
 * Holds typed references to the views of the dialog_locations_filter layout: a title, three
 * buttons, a scroll view, a list, two dividers and an included check box frame. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up nine views by id in order,
 * wraps the check box frame in its own binding, and builds the holder. The first id it cannot find
 * ends the lookups with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout dialog_locations_filter.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class DialogLocationsFilterBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout; a top view of a different type throws
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton applyButton;
    /**
     * The dividers are plain View objects, yet bind requires them to exist just like the other
     * views.
     */
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final PepperButton cancelButton;
    /**
     * Holds the nested binding made from the view with id checkBoxFrame, not that view itself.
     */
    @NonNull
    public final CheckBoxFrameBinding checkBoxFrame;
    @NonNull
    public final PepperButton clearButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final PepperTextView title;
    @NonNull
    public final View topDivider;

    /**
     * Takes the views as given, with no null checks; bind calls it only after all nine lookups
     * have succeeded.
     */
    public DialogLocationsFilterBinding(@NonNull FrameLayout rootView, @NonNull PepperButton applyButton, @NonNull View bottomDivider, @NonNull PepperButton cancelButton, @NonNull CheckBoxFrameBinding checkBoxFrame, @NonNull PepperButton clearButton, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull PepperTextView title, @NonNull View topDivider) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.bottomDivider = bottomDivider;
        this.cancelButton = cancelButton;
        this.checkBoxFrame = checkBoxFrame;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.title = title;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLocationsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates under parent without attaching, so layout params come from parent while bind still
     * gets the layout root. It attaches afterwards only when asked, which requires a non-null
     * parent.
     */
    @NonNull
    public static DialogLocationsFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_locations_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogLocationsFilterBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup for the error message.
        int id;
        // A break jumps past the return to the throw, so views after the first missing one are
        // never looked up.
        missingId: {
            id = R.id.applyButton;
            PepperButton applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }
            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.cancelButton;
            PepperButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.checkBoxFrame;
            // Found as a plain View so it can be handed to CheckBoxFrameBinding.bind just below.
            View checkBoxFrame = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFrame == null) {
                break missingId;
            }
            // Runs before clearButton is looked up, so the nested binding is built even when a
            // later view turns out to be missing.
            CheckBoxFrameBinding binding_checkBoxFrame = CheckBoxFrameBinding.bind(checkBoxFrame);
            id = R.id.clearButton;
            PepperButton clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            return new DialogLocationsFilterBinding((FrameLayout) rootView, applyButton, bottomDivider, cancelButton, binding_checkBoxFrame, clearButton, recyclerView, scrollView, title, topDivider);
        }
        // For example, with topDivider absent every earlier lookup succeeds, id ends as
        // R.id.topDivider, and the message ends with id/topDivider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
