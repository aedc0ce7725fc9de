/*
 * Wraps the views of the boot layout, whose root is a LinearLayout. inflate builds the tree and
 * passes it to bind, which finds the text, the image, the progress indicator and the two buttons
 * by id, then builds the binding. rootLayout is the root itself, so it and rootView are the same
 * object. The constructor only stores what it is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of layout activity_boot.xml: the root and the views its callers read.
 * logo<-imageView(type)
 * subtitle<-textView(type)
 */
public final class ActivityBootBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView subtitle;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final CircularProgressIndicator progressBar;
    @NonNull
    public final PepperButton firstButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final PepperButton secondButton;

    /**
     * The progressIndicator argument is stored in the progressBar field, which matches the
     * progressBar id that bind looks up.
     */
    public ActivityBootBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView subtitle, @NonNull AppCompatImageView logo, @NonNull CircularProgressIndicator progressIndicator, @NonNull PepperButton firstButton, @NonNull LinearLayout rootLayout, @NonNull PepperButton secondButton) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.logo = logo;
        this.progressBar = progressIndicator;
        this.firstButton = firstButton;
        this.rootLayout = rootLayout;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBootBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent only supplies its layout parameters, and the view is attached
        // by hand below. attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.activity_boot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityBootBinding bind(@NonNull View rootView) {
        // id is set before each search, so after a break it still names the view that was not
        // found. Lookups stop at the first missing one, and later views are not checked.
        int id;
        missingId: {
            id = R.id.bootText;
            PepperTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.bootImage;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }
            id = R.id.progressBar;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            id = R.id.firstButton;
            PepperButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            // rootLayout needs no lookup because it is the root cast to LinearLayout. A root of
            // another type throws ClassCastException here, before secondButton is searched.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.secondButton;
            PepperButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // Reached only when every lookup returned a view. The root is passed twice, once as
            // rootView and once as rootLayout.
            return new ActivityBootBinding((LinearLayout) rootView, subtitle, logo, progressIndicator, firstButton, rootLayout, secondButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
