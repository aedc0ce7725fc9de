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

public final class CtaBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type of the root view.
    public final int layoutType;
    @NonNull
    public final View content;
    @NonNull
    public final TextView label;
    @NonNull
    public final ViewGroup root;

    /**
     * Sets layoutType 1: the root is a CTAItemView, content an ImageScaleView and label a
     * CustomFontTextView.
     */
    public CtaBinding(@NonNull CTAItemView root, @NonNull ImageScaleView content,
                       @NonNull CustomFontTextView label) {
        this.layoutType = 1;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    /**
     * Sets layoutType 0: the root is a LinearLayout, and label holds a PepperButton typed as
     * TextView.
     */
    public CtaBinding(@NonNull LinearLayout root, @NonNull PepperButton button,
                       @NonNull PepperEditText content, @NonNull PepperButton label) {
        this.layoutType = 0;
        this.root = root;
        this.content = content;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Only 0 casts to LinearLayout; every other value is treated as a CTAItemView, matching
        // the two constructors.
        switch (layoutType) {
            case 0:
                return (LinearLayout) root;
            default:
                return (CTAItemView) root;
        }
    }
}
