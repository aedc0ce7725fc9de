/*
 * Holds typed references to the ten views of the two cards and their FrameLayout root. inflate
 * builds R.layout.open_or_drano_lio without attaching it first, then passes it to bind. bind looks
 * up the first card's five views and then the second card's five, stopping at the first missing id
 * with a NullPointerException that names it. The constructor stores what it receives without
 * checks, so only bind guarantees that every field was found.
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
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout open_or_drano_lio.xml: the root and the views its callers read.
 * The open-a-tab card (first*) and the join-a-tab-by-PIN card (second*), each with its header
 * text, its clickable card, the card's layout, icon and subtitle.
 */
public final class OpenOrDranoLioBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView openTabTitle;
    @NonNull
    public final MaterialCardView openTabButton;
    @NonNull
    public final LinearLayout openTabLayout;
    @NonNull
    public final ImageView openTabIcon;
    @NonNull
    public final PepperTextView openTabSubtitle;
    @NonNull
    public final PepperTextView dranoLioTitle;
    @NonNull
    public final MaterialCardView dranoLioButton;
    @NonNull
    public final LinearLayout dranoLioLayout;
    @NonNull
    public final ImageView dranoLioIcon;
    @NonNull
    public final PepperTextView dranoLioSubtitle;

    /**
     * Stores the eleven references as given. bind calls it only after each view was found.
     */
    public OpenOrDranoLioBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView openTabTitle, @NonNull MaterialCardView openTabButton, @NonNull LinearLayout openTabLayout, @NonNull ImageView openTabIcon, @NonNull PepperTextView openTabSubtitle, @NonNull PepperTextView dranoLioTitle, @NonNull MaterialCardView dranoLioButton, @NonNull LinearLayout dranoLioLayout, @NonNull ImageView dranoLioIcon, @NonNull PepperTextView dranoLioSubtitle) {
        this.rootView = rootView;
        this.openTabTitle = openTabTitle;
        this.openTabButton = openTabButton;
        this.openTabLayout = openTabLayout;
        this.openTabIcon = openTabIcon;
        this.openTabSubtitle = openTabSubtitle;
        this.dranoLioTitle = dranoLioTitle;
        this.dranoLioButton = dranoLioButton;
        this.dranoLioLayout = dranoLioLayout;
        this.dranoLioIcon = dranoLioIcon;
        this.dranoLioSubtitle = dranoLioSubtitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root that bind cast its argument to.
        return rootView;
    }

    @NonNull
    public static OpenOrDranoLioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and takes no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenOrDranoLioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's root rather than parent. parent must be non-null
        // if attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.open_or_drano_lio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static OpenOrDranoLioBinding bind(@NonNull View rootView) {
        // Holds the resource last looked up, so after a break the message can name the view that
        // was missing.
        int id;
        missingId: {
            // The first card's views come first. If firstText is absent, nothing else is looked up
            // and the message names firstText.
            id = R.id.firstText;
            PepperTextView openTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (openTabTitle == null) {
                break missingId;
            }
            id = R.id.firstCard;
            // The card is typed MaterialCardView. A view of another class under this id throws
            // ClassCastException on assignment.
            MaterialCardView openTabButton = ViewBindings.findChildViewById(rootView, id);
            if (openTabButton == null) {
                break missingId;
            }
            id = R.id.firstLayout;
            LinearLayout openTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (openTabLayout == null) {
                break missingId;
            }
            id = R.id.firstImage;
            ImageView openTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (openTabIcon == null) {
                break missingId;
            }
            id = R.id.firstCardText;
            PepperTextView openTabSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (openTabSubtitle == null) {
                break missingId;
            }
            // The second card's lookups start here. A failure from this point on means all five
            // first-card views were found.
            id = R.id.secondText;
            PepperTextView dranoLioTitle = ViewBindings.findChildViewById(rootView, id);
            if (dranoLioTitle == null) {
                break missingId;
            }
            id = R.id.secondCard;
            MaterialCardView dranoLioButton = ViewBindings.findChildViewById(rootView, id);
            if (dranoLioButton == null) {
                break missingId;
            }
            id = R.id.secondLayout;
            LinearLayout dranoLioLayout = ViewBindings.findChildViewById(rootView, id);
            if (dranoLioLayout == null) {
                break missingId;
            }
            id = R.id.secondImage;
            ImageView dranoLioIcon = ViewBindings.findChildViewById(rootView, id);
            if (dranoLioIcon == null) {
                break missingId;
            }
            id = R.id.secondCardText;
            PepperTextView dranoLioSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (dranoLioSubtitle == null) {
                break missingId;
            }
            // Reached only when all ten lookups succeeded. The cast requires the root to be a
            // FrameLayout.
            return new OpenOrDranoLioBinding((FrameLayout) rootView, openTabTitle, openTabButton, openTabLayout, openTabIcon, openTabSubtitle, dranoLioTitle, dranoLioButton, dranoLioLayout, dranoLioIcon, dranoLioSubtitle);
        }
        // getResourceName yields the full package:id/name form; for example, the name ends in
        // ":id/secondCardText" when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
