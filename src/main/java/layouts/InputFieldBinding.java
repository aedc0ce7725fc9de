package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

/**
 * Binding of the form's input field layouts: layout_input_field.xml (typed text, {@link #bind})
 * and layout_date_input_field.xml (a date picked elsewhere and shown as text, {@link #bindDate}).
 * Both are a text input layout holding one edit text with the same id.
 */
public final class InputFieldBinding implements ViewBinding {
    @NonNull
    public final PepperTextInputLayout rootView;
    @NonNull
    public final EditText editText;

    public InputFieldBinding(@NonNull PepperTextInputLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public PepperTextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an included layout_input_field; a missing edit text throws with its resource name. */
    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        int id = R.id.inputFieldEditText;
        PepperEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new InputFieldBinding((PepperTextInputLayout) rootView, editText);
    }

    /** Binds an included layout_date_input_field: the same views as {@link #bind}. */
    @NonNull
    public static InputFieldBinding bindDate(@NonNull View rootView) {
        return bind(rootView);
    }
}
