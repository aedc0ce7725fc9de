/*
 * Gives the reward details screen typed access to its views: a close ImageView; title, subtitle,
 * description, terms and footer texts; an expiry row of container, icon and text; and an included
 * barcode section wrapped in its own CropImageBinding. bind finds each child by id in that order
 * and hands the included view to CropImageBinding.bind. It throws naming the first id it cannot
 * find, so it builds no binding with gaps.
 */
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
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_reward_details.xml (award details): close button, title, subtitle,
 * expiry row (icon and text), description, the included barcode image (inc_view_barcode, bound as
 * CropImageBinding), terms and footer. The state machine reads the barcode as barcodeView, the
 * screen as barcodeLayout: one included view.
 */
public final class FragmentRewardDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final LinearLayout expiryContainer;
    @NonNull
    public final ImageView expiryIcon;
    @NonNull
    public final PepperTextView expiryText;
    @NonNull
    public final PepperTextView descriptionText;
    @NonNull
    public final CropImageBinding barcodeLayout;
    @NonNull
    public final CropImageBinding barcodeView;
    @NonNull
    public final PepperTextView termsText;
    @NonNull
    public final PepperTextView footerText;

    /**
     * Takes eleven views for twelve fields; the single CropImageBinding argument fills both
     * barcodeLayout and barcodeView, so the two fields compare equal with ==.
     */
    public FragmentRewardDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull PepperTextView titleText, @NonNull PepperTextView subtitleText, @NonNull LinearLayout expiryContainer, @NonNull ImageView expiryIcon, @NonNull PepperTextView expiryText, @NonNull PepperTextView descriptionText, @NonNull CropImageBinding barcodeLayout, @NonNull PepperTextView termsText, @NonNull PepperTextView footerText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.expiryContainer = expiryContainer;
        this.expiryIcon = expiryIcon;
        this.expiryText = expiryText;
        this.descriptionText = descriptionText;
        this.barcodeLayout = barcodeLayout;
        this.barcodeView = barcodeLayout;
        this.termsText = termsText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRewardDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the same tree as attaching
        // during inflate, but root stays the layout's own root rather than the parent that an
        // attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_reward_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentRewardDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order follows the constructor; with closeButton through expiryText present
            // but descriptionText missing, id is R.id.descriptionText when the break fires, so
            // that name is reported and the barcode include is never bound.
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.titleText;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            PepperTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.expiryContainer;
            LinearLayout expiryContainer = ViewBindings.findChildViewById(rootView, id);
            if (expiryContainer == null) {
                break missingId;
            }
            id = R.id.expiryIcon;
            ImageView expiryIcon = ViewBindings.findChildViewById(rootView, id);
            if (expiryIcon == null) {
                break missingId;
            }
            id = R.id.expiryText;
            PepperTextView expiryText = ViewBindings.findChildViewById(rootView, id);
            if (expiryText == null) {
                break missingId;
            }
            id = R.id.descriptionText;
            PepperTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.barcodeLayout;
            // The include is found as a plain View and handed to CropImageBinding.bind, which
            // builds the nested binding from it.
            View barcodeLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (barcodeLayoutView == null) {
                break missingId;
            }
            // This is called before termsText and footerText are searched, so if it throws, that
            // exception leaves bind directly and this method's own missing-view message is never
            // built.
            CropImageBinding barcodeLayout = CropImageBinding.bind(barcodeLayoutView);
            id = R.id.termsText;
            PepperTextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }
            id = R.id.footerText;
            PepperTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only here, after all ten lookups and the nested
            // bind.
            return new FragmentRewardDetailsBinding((FrameLayout) rootView, closeButton, titleText, subtitleText, expiryContainer, expiryIcon, expiryText, descriptionText, barcodeLayout, termsText, footerText);
        }
        // id here is the id searched for last, which is the first one found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
