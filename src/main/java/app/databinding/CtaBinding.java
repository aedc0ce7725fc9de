/*
 * Binds two different layouts in one class. One is a call-to-action item with a CTAItemView root,
 * an image and a label (layoutType 1). The other is a LinearLayout panel with buttons and an edit
 * text (layoutType 0). The shared content and label fields hold whichever views the chosen
 * constructor received. getRoot casts the root back by layoutType, and bind only builds the
 * call-to-action form.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.ImageScaleView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView;

import androidx.viewbinding.ViewBinding;
import com.elnono.tenants.tenantname.R;
import androidx.viewbinding.ViewBindings;

public final class CtaBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type of the root view.
    public final int layoutType;
    @NonNull
    public final View content;
    @NonNull
    public final TextView label;
    @NonNull
    public final ViewGroup root;

    public CtaBinding(@NonNull CTAItemView root, @NonNull ImageScaleView content,
                       @NonNull CustomFontTextView label) {
        this.layoutType = 1;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    /**
     * The first button is not stored. The second PepperButton goes into the TextView label field,
     * which compiles only because PepperButton is a TextView subclass.
     */
    public CtaBinding(@NonNull LinearLayout root, @NonNull PepperButton button,
                       @NonNull PepperEditText content, @NonNull PepperButton label) {
        this.layoutType = 0;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    /** The image of the call-to-action item (layoutType 1). */
    @NonNull
    public ImageScaleView getImageView() {
        return (ImageScaleView) content;
    }

    /** The pin field of the debug panel (layoutType 0). */
    @NonNull
    public View getInput() {
        return content;
    }

    /**
     * Binds a call-to-action item (view_module_cta_item.xml): the CTAItemView root with its image
     * and label; a missing one throws with its resource name.
     */
    @NonNull
    public static CtaBinding bind(@NonNull View rootView) {
        // id always names the view being looked up. When a lookup returns null, the exception
        // reports ctaImageView if the image is missing, or ctaLabel if only the label is.
        int id = R.id.ctaImageView;
        ImageScaleView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = R.id.ctaLabel;
            CustomFontTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The root is cast to CTAItemView only after both children were found. Any other
                // root class fails with ClassCastException rather than the missing-view message.
                return new CtaBinding((CTAItemView) rootView, image, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only 0 maps to LinearLayout; every other value, 1 included, casts to CTAItemView.
        switch (layoutType) {
            case 0:
                return (LinearLayout) root;
            default:
                return (CTAItemView) root;
        }
    }
}
