/*
 * Holds typed references to the views of the vouchers layout so callers reach them without lookups
 * of their own. Either inflate overload inflates app_layout_vouchers_fragment, optionally adds it
 * to a parent, and hands the root to bind. bind finds the button, input, layout and label among
 * the root's descendants and only then builds the binding, so every field is set once and is
 * non-null. A root that lacks any of them throws instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of layout app_layout_vouchers_fragment.xml: the root and the views its callers read.
 */
public final class FragmentVouchersBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final PepperButton button;
    @NonNull
    public final PepperEditText input;
    @NonNull
    public final PepperTextInputLayout layout;
    @NonNull
    public final PepperTextView label;

    public FragmentVouchersBinding(@NonNull ScrollView rootView, @NonNull PepperButton button, @NonNull PepperEditText input, @NonNull PepperTextInputLayout layout, @NonNull PepperTextView label) {
        this.rootView = rootView;
        this.button = button;
        this.input = input;
        this.layout = layout;
        this.label = label;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the view itself; a non-null parent only
        // lends its layout parameters, and the attach, when asked for, is the explicit addView
        // below. With attachToParent true the parent must not be null.
        View root = inflater.inflate(R.layout.app_layout_vouchers_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentVouchersBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding that view's
        // id, so the exception after it names the first missing view in lookup order. For example,
        // a layout without R.id.input throws with that id's full resource name and never checks
        // layout or label.
        missingId: {
            id = R.id.button;
            PepperButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.input;
            PepperEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }
            id = R.id.layout;
            PepperTextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.label;
            PepperTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast assumes the root is a
            // ScrollView, and any other root type throws ClassCastException here.
            return new FragmentVouchersBinding((ScrollView) rootView, button, input, layout, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
