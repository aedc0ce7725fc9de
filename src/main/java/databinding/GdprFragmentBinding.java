/*
 * Binds the GDPR screen's layout, whose only looked-up view is the continue button, to typed
 * fields. The inflate overloads inflate gdpr_fragment, add it to the parent only when
 * attachToParent is true, and pass the root to bind, which either returns a binding with a
 * non-null button or throws.
 */
package databinding;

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

/**
 * Binding of layout gdpr_fragment.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class GdprFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton continueButton;

    public GdprFragmentBinding(@NonNull FrameLayout rootView, @NonNull PepperButton continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GdprFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GdprFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; with attachToParent true the root is added
        // explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.gdpr_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static GdprFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.continueButton;
            PepperButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            // Reached only when the button was found, while a missing button skips to the throw
            // below naming R.id.continueButton; the root itself must be a FrameLayout or this cast
            // throws.
            return new GdprFragmentBinding((FrameLayout) rootView, continueButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
