/*
 * Holds typed references to the help panel's views, built either by inflating burn_screen_help
 * through inflate or by wrapping an existing view through bind. Both inflate overloads end in
 * bind. bind finds the five child views by id and passes them, with the root, to the constructor.
 * The resulting object only stores those references and exposes the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

/**
 * Binding of layout burn_screen_help.xml, the help panel of the physical stamp-card dialog
 * (AlreRioAwardDialog, included as helpPanel): a title, the three steps and the button back to
 * EARN mode. container is the panel itself (the root).
 */
public final class BurnScreenHelpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomFontTextView title;
    @NonNull
    public final PepperTextView firstStep;
    @NonNull
    public final PepperTextView secondStep;
    @NonNull
    public final PepperTextView thirdStep;
    @NonNull
    public final PepperButton closeButton;

    /**
     * Takes the root twice: rootView and container end up as the same LinearLayout, so bind has no
     * separate lookup for container.
     */
    public BurnScreenHelpBinding(@NonNull LinearLayout rootView, @NonNull CustomFontTextView title, @NonNull PepperTextView firstStep, @NonNull PepperTextView secondStep, @NonNull PepperTextView thirdStep, @NonNull PepperButton closeButton) {
        this.rootView = rootView;
        this.container = rootView;
        this.title = title;
        this.firstStep = firstStep;
        this.secondStep = secondStep;
        this.thirdStep = thirdStep;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent,
     * and callers must add it to a hierarchy themselves.
     */
    @NonNull
    public static BurnScreenHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BurnScreenHelpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and adds the view by hand afterwards. The
        // parent is still passed so the root's layout params come from it. When attachToParent is
        // true the parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.burn_screen_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static BurnScreenHelpBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break the error names exactly the view that
        // failed. For example, if firstStep is absent, id still holds R.id.firstStep and the
        // message ends in its resource name of the form package:id/firstStep.
        int id;
        missingId: {
            id = R.id.title;
            CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.firstStep;
            PepperTextView firstStep = ViewBindings.findChildViewById(rootView, id);
            if (firstStep == null) {
                break missingId;
            }
            id = R.id.secondStep;
            PepperTextView secondStep = ViewBindings.findChildViewById(rootView, id);
            if (secondStep == null) {
                break missingId;
            }
            id = R.id.thirdStep;
            PepperTextView thirdStep = ViewBindings.findChildViewById(rootView, id);
            if (thirdStep == null) {
                break missingId;
            }
            id = R.id.closeButton;
            PepperButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new BurnScreenHelpBinding((LinearLayout) rootView, title, firstStep, secondStep, thirdStep, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
