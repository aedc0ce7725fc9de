/*
 * Binds the start-order input dialog and gives most of its views a second name, so two callers
 * with different naming read the same objects. inflate builds the tree from start_order_input and
 * hands its root to bind. bind resolves each child id in order, throws at the first one not found,
 * and passes the found views to the constructor. The constructor fills both the primary field and
 * the alias field from each argument. descriptionField, progressView and separatorView have no
 * alias.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of layout start_order_input.xml (StartOrderInputDialog): title and description, a
 * progress spinner, and the form with the table field and the tab (check) field, a separator
 * between them, and the action button. StartOrderViewUpdater names the same views differently:
 * titleText (tableField), formContainer (contentContainer), tableNumberInput/Layout (orderTable and
 * its wrapper), checkNumberInput/Layout (tableIdField and its wrapper), submitButton (actionButton)
 * and rootLayout (the root).
 */
public final class StartOrderInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView tableField;
    @NonNull
    public final PepperTextView descriptionField;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final PepperTextInputLayout orderTableWrapper;
    @NonNull
    public final PepperEditText orderTable;
    @NonNull
    public final View separatorView;
    @NonNull
    public final PepperTextInputLayout tableIdFieldWrapper;
    @NonNull
    public final PepperEditText tableIdField;
    @NonNull
    public final PepperButton actionButton;

    // The same views under the names StartOrderViewUpdater uses.
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final PepperEditText tableNumberInput;
    @NonNull
    public final PepperTextInputLayout tableNumberLayout;
    @NonNull
    public final PepperEditText checkNumberInput;
    @NonNull
    public final PepperTextInputLayout checkNumberLayout;
    @NonNull
    public final PepperButton submitButton;

    /**
     * Each alias assignment below reuses an argument that is already stored. For example,
     * orderTable ends up in both orderTable and tableNumberInput, and tableIdFieldWrapper in both
     * tableIdFieldWrapper and checkNumberLayout. Adding a view means adding its parameter here
     * and, if a second name is needed, an alias field.
     */
    public StartOrderInputBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView tableField, @NonNull PepperTextView descriptionField, @NonNull ProgressBar progressView, @NonNull LinearLayout contentContainer, @NonNull PepperTextInputLayout orderTableWrapper, @NonNull PepperEditText orderTable, @NonNull View separatorView, @NonNull PepperTextInputLayout tableIdFieldWrapper, @NonNull PepperEditText tableIdField, @NonNull PepperButton actionButton) {
        this.rootView = rootView;
        this.tableField = tableField;
        this.descriptionField = descriptionField;
        this.progressView = progressView;
        this.contentContainer = contentContainer;
        this.orderTableWrapper = orderTableWrapper;
        this.orderTable = orderTable;
        this.separatorView = separatorView;
        this.tableIdFieldWrapper = tableIdFieldWrapper;
        this.tableIdField = tableIdField;
        this.actionButton = actionButton;
        // Aliases are set from the same parameters, not from other fields, so they equal the
        // primaries by construction; being final, no later write can separate them.
        this.rootLayout = rootView;
        this.titleText = tableField;
        this.formContainer = contentContainer;
        this.tableNumberInput = orderTable;
        this.tableNumberLayout = orderTableWrapper;
        this.checkNumberInput = tableIdField;
        this.checkNumberLayout = tableIdFieldWrapper;
        this.submitButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartOrderInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartOrderInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The root is attached by hand below when asked,
        // which needs a non-null parent, and bind always receives the inflated root.
        View root = inflater.inflate(R.layout.start_order_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static StartOrderInputBinding bind(@NonNull View rootView) {
        // The labeled block lets every failed lookup jump to one shared error path. id is updated
        // before each lookup, so after a break it holds the id that was not found. For example, a
        // layout without orderTableWrapper reports that name, even though tableField through
        // contentContainer were found.
        int id;
        missingId: {
            id = R.id.tableField;
            PepperTextView tableField = ViewBindings.findChildViewById(rootView, id);
            if (tableField == null) {
                break missingId;
            }
            id = R.id.descriptionField;
            PepperTextView descriptionField = ViewBindings.findChildViewById(rootView, id);
            if (descriptionField == null) {
                break missingId;
            }
            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.orderTableWrapper;
            PepperTextInputLayout orderTableWrapper = ViewBindings.findChildViewById(rootView, id);
            if (orderTableWrapper == null) {
                break missingId;
            }
            id = R.id.orderTable;
            PepperEditText orderTable = ViewBindings.findChildViewById(rootView, id);
            if (orderTable == null) {
                break missingId;
            }
            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }
            id = R.id.tableIdFieldWrapper;
            PepperTextInputLayout tableIdFieldWrapper = ViewBindings.findChildViewById(rootView, id);
            if (tableIdFieldWrapper == null) {
                break missingId;
            }
            id = R.id.tableIdField;
            PepperEditText tableIdField = ViewBindings.findChildViewById(rootView, id);
            if (tableIdField == null) {
                break missingId;
            }
            id = R.id.actionButton;
            PepperButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeed; the root must be a FrameLayout, or the
            // cast throws.
            return new StartOrderInputBinding((FrameLayout) rootView, tableField, descriptionField, progressView, contentContainer, orderTableWrapper, orderTable, separatorView, tableIdFieldWrapper, tableIdField, actionButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
