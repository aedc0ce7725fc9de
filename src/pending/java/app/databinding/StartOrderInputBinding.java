package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

/**
 * Binding of layout start_order_input.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class StartOrderInputBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View orderTable;
    @NonNull
    public final FrameLayout orderTableWrapper;
    @NonNull
    public final PepperEditText tableIdField;
    @NonNull
    public final FrameLayout tableIdFieldWrapper;

    public StartOrderInputBinding(@NonNull FrameLayout rootView, @NonNull PepperButton actionButton, @NonNull FrameLayout contentContainer, @NonNull View orderTable, @NonNull FrameLayout orderTableWrapper, @NonNull PepperEditText tableIdField, @NonNull FrameLayout tableIdFieldWrapper) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentContainer = contentContainer;
        this.orderTable = orderTable;
        this.orderTableWrapper = orderTableWrapper;
        this.tableIdField = tableIdField;
        this.tableIdFieldWrapper = tableIdFieldWrapper;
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
        View root = inflater.inflate(R.layout.start_order_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static StartOrderInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.actionButton;
            PepperButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.orderTable;
            View orderTable = ViewBindings.findChildViewById(rootView, id);
            if (orderTable == null) {
                break missingId;
            }
            id = R.id.orderTableWrapper;
            FrameLayout orderTableWrapper = ViewBindings.findChildViewById(rootView, id);
            if (orderTableWrapper == null) {
                break missingId;
            }
            id = R.id.tableIdField;
            PepperEditText tableIdField = ViewBindings.findChildViewById(rootView, id);
            if (tableIdField == null) {
                break missingId;
            }
            id = R.id.tableIdFieldWrapper;
            FrameLayout tableIdFieldWrapper = ViewBindings.findChildViewById(rootView, id);
            if (tableIdFieldWrapper == null) {
                break missingId;
            }
            return new StartOrderInputBinding((FrameLayout) rootView, actionButton, contentContainer, orderTable, orderTableWrapper, tableIdField, tableIdFieldWrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
