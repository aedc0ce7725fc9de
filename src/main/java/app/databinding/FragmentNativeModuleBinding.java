/*
 * Gives the native module fragment typed access to its layout: an image, three PepperTextViews for
 * title, subtitle and body, and a PepperButton, all under a ScrollView root. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated tree to
 * bind; both paths build the binding in bind. bind requires all five child ids to resolve, stops
 * at the first that does not, and reports it by resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_native_module.xml (NativeModuleFragment): the module page's image,
 * title, subtitle, markdown body and link button.
 */
public final class FragmentNativeModuleBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ScrollView; getRoot returns this same reference.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final ImageView moduleImage;
    @NonNull
    public final PepperTextView moduleTitle;
    @NonNull
    public final PepperTextView moduleSubtitle;
    @NonNull
    public final PepperTextView moduleBody;
    @NonNull
    public final PepperButton moduleButton;

    public FragmentNativeModuleBinding(@NonNull ScrollView rootView, @NonNull ImageView moduleImage, @NonNull PepperTextView moduleTitle, @NonNull PepperTextView moduleSubtitle, @NonNull PepperTextView moduleBody, @NonNull PepperButton moduleButton) {
        this.rootView = rootView;
        this.moduleImage = moduleImage;
        this.moduleTitle = moduleTitle;
        this.moduleSubtitle = moduleSubtitle;
        this.moduleBody = moduleBody;
        this.moduleButton = moduleButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNativeModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNativeModuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching is done separately, so the returned
        // binding is the same whether or not the root was added.
        View root = inflater.inflate(R.layout.fragment_native_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentNativeModuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the constructor's argument order; with moduleImage and moduleTitle
            // present but moduleSubtitle missing, the exception names moduleSubtitle, and
            // moduleBody and moduleButton are never searched for.
            id = R.id.moduleImage;
            ImageView moduleImage = ViewBindings.findChildViewById(rootView, id);
            if (moduleImage == null) {
                break missingId;
            }
            id = R.id.moduleTitle;
            PepperTextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
            if (moduleTitle == null) {
                break missingId;
            }
            id = R.id.moduleSubtitle;
            PepperTextView moduleSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (moduleSubtitle == null) {
                break missingId;
            }
            id = R.id.moduleBody;
            PepperTextView moduleBody = ViewBindings.findChildViewById(rootView, id);
            if (moduleBody == null) {
                break missingId;
            }
            id = R.id.moduleButton;
            PepperButton moduleButton = ViewBindings.findChildViewById(rootView, id);
            if (moduleButton == null) {
                break missingId;
            }
            // The root cast comes last, so a missing child is reported before a wrong root type
            // could surface as ClassCastException.
            return new FragmentNativeModuleBinding((ScrollView) rootView, moduleImage, moduleTitle, moduleSubtitle, moduleBody, moduleButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
