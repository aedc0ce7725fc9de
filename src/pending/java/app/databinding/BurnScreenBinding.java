package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout burn_screen.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class BurnScreenBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperButton helpButton;
    @NonNull
    public final FrameLayout helpPanel;
    @NonNull
    public final View leftStamps;
    @NonNull
    public final ImageView modeSwitchIcon;
    @NonNull
    public final View revealOverlay;
    @NonNull
    public final View revealView;
    @NonNull
    public final View rightStamps;
    @NonNull
    public final View scaleView;
    @NonNull
    public final FrameLayout secondaryContainer;
    @NonNull
    public final View secondaryScaleView;
    @NonNull
    public final FrameLayout stampPanel;
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final FrameLayout successLayout;

    public BurnScreenBinding(@NonNull FrameLayout rootView, @NonNull PepperButton helpButton, @NonNull FrameLayout helpPanel, @NonNull View leftStamps, @NonNull ImageView modeSwitchIcon, @NonNull View revealOverlay, @NonNull View revealView, @NonNull View rightStamps, @NonNull View scaleView, @NonNull FrameLayout secondaryContainer, @NonNull View secondaryScaleView, @NonNull FrameLayout stampPanel, @NonNull PepperTextView statusText, @NonNull FrameLayout successLayout) {
        this.rootView = rootView;
        this.helpButton = helpButton;
        this.helpPanel = helpPanel;
        this.leftStamps = leftStamps;
        this.modeSwitchIcon = modeSwitchIcon;
        this.revealOverlay = revealOverlay;
        this.revealView = revealView;
        this.rightStamps = rightStamps;
        this.scaleView = scaleView;
        this.secondaryContainer = secondaryContainer;
        this.secondaryScaleView = secondaryScaleView;
        this.stampPanel = stampPanel;
        this.statusText = statusText;
        this.successLayout = successLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BurnScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BurnScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.burn_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static BurnScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.helpButton;
            PepperButton helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }
            id = R.id.helpPanel;
            FrameLayout helpPanel = ViewBindings.findChildViewById(rootView, id);
            if (helpPanel == null) {
                break missingId;
            }
            id = R.id.leftStamps;
            View leftStamps = ViewBindings.findChildViewById(rootView, id);
            if (leftStamps == null) {
                break missingId;
            }
            id = R.id.modeSwitchIcon;
            ImageView modeSwitchIcon = ViewBindings.findChildViewById(rootView, id);
            if (modeSwitchIcon == null) {
                break missingId;
            }
            id = R.id.revealOverlay;
            View revealOverlay = ViewBindings.findChildViewById(rootView, id);
            if (revealOverlay == null) {
                break missingId;
            }
            id = R.id.revealView;
            View revealView = ViewBindings.findChildViewById(rootView, id);
            if (revealView == null) {
                break missingId;
            }
            id = R.id.rightStamps;
            View rightStamps = ViewBindings.findChildViewById(rootView, id);
            if (rightStamps == null) {
                break missingId;
            }
            id = R.id.scaleView;
            View scaleView = ViewBindings.findChildViewById(rootView, id);
            if (scaleView == null) {
                break missingId;
            }
            id = R.id.secondaryContainer;
            FrameLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondaryContainer == null) {
                break missingId;
            }
            id = R.id.secondaryScaleView;
            View secondaryScaleView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryScaleView == null) {
                break missingId;
            }
            id = R.id.stampPanel;
            FrameLayout stampPanel = ViewBindings.findChildViewById(rootView, id);
            if (stampPanel == null) {
                break missingId;
            }
            id = R.id.statusText;
            PepperTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.successLayout;
            FrameLayout successLayout = ViewBindings.findChildViewById(rootView, id);
            if (successLayout == null) {
                break missingId;
            }
            return new BurnScreenBinding((FrameLayout) rootView, helpButton, helpPanel, leftStamps, modeSwitchIcon, revealOverlay, revealView, rightStamps, scaleView, secondaryContainer, secondaryScaleView, stampPanel, statusText, successLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
