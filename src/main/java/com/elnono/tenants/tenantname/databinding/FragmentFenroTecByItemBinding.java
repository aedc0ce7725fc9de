/*
 * Binds a screen layout holding two item lists, each inside a card, a label for the paid list,
 * claim and pay buttons in a container, a progress bar and a scroll view. inflate creates the root
 * and delegates to bind, which resolves all ten child views in a fixed order and stops at the
 * first missing one with a NullPointerException naming its id. The resulting object only stores
 * references; it sets no listeners or adapters.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout fragment_fenro_tec_by_item.xml: the root and the views its callers read.
 */
public final class FragmentFenroTecByItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final PepperButton claimButton;
    /**
     * Looked up under the id fenroTecPayButton, not payButton, so the layout id and the field name
     * differ.
     */
    @NonNull
    public final PepperButton payButton;
    @NonNull
    public final RecyclerView remainingItemsList;
    @NonNull
    public final MaterialCardView remainingItemsCard;
    @NonNull
    public final RecyclerView paidItemsList;
    @NonNull
    public final MaterialCardView paidItemsCard;
    @NonNull
    public final PepperTextView paidItemsLabel;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Argument order must match the call in bind; several parameters share a type (two
     * PepperButtons, two RecyclerViews, two MaterialCardViews), so a swap would compile and
     * silently bind the wrong views.
     */
    public FragmentFenroTecByItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout buttonContainer, @NonNull PepperButton claimButton, @NonNull PepperButton payButton, @NonNull RecyclerView remainingItemsList, @NonNull MaterialCardView remainingItemsCard, @NonNull RecyclerView paidItemsList, @NonNull MaterialCardView paidItemsCard, @NonNull PepperTextView paidItemsLabel, @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.claimButton = claimButton;
        this.payButton = payButton;
        this.remainingItemsList = remainingItemsList;
        this.remainingItemsCard = remainingItemsCard;
        this.paidItemsList = paidItemsList;
        this.paidItemsCard = paidItemsCard;
        this.paidItemsLabel = paidItemsLabel;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFenroTecByItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFenroTecByItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view returned by inflate is the layout root itself because attachToRoot is false;
        // passing parent still lets the inflater build layout params for that root.
        View root = inflater.inflate(R.layout.fragment_fenro_tec_by_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentFenroTecByItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it points at the first view
        // that was not found.
        int id;
        // Leaving this labeled block by break skips the constructor and falls through to the error
        // path; only a full run of all ten lookups returns.
        missingId: {
            id = R.id.buttonContainer;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.claimButton;
            PepperButton claimButton = ViewBindings.findChildViewById(rootView, id);
            if (claimButton == null) {
                break missingId;
            }
            id = R.id.fenroTecPayButton;
            PepperButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.remainingItemsList;
            RecyclerView remainingItemsList = ViewBindings.findChildViewById(rootView, id);
            if (remainingItemsList == null) {
                break missingId;
            }
            id = R.id.remainingItemsCard;
            MaterialCardView remainingItemsCard = ViewBindings.findChildViewById(rootView, id);
            if (remainingItemsCard == null) {
                break missingId;
            }
            id = R.id.paidItemsList;
            RecyclerView paidItemsList = ViewBindings.findChildViewById(rootView, id);
            if (paidItemsList == null) {
                break missingId;
            }
            id = R.id.paidItemsCard;
            MaterialCardView paidItemsCard = ViewBindings.findChildViewById(rootView, id);
            if (paidItemsCard == null) {
                break missingId;
            }
            id = R.id.paidItemsLabel;
            PepperTextView paidItemsLabel = ViewBindings.findChildViewById(rootView, id);
            if (paidItemsLabel == null) {
                break missingId;
            }
            // If, say, the layout has no progressBar, the eight lookups before it succeed, this
            // one returns null, and the message names the progressBar id; scrollView is then never
            // searched.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // The root cast requires a FrameLayout at the top of the layout.
            return new FragmentFenroTecByItemBinding((FrameLayout) rootView, buttonContainer, claimButton, payButton, remainingItemsList, remainingItemsCard, paidItemsList, paidItemsCard, paidItemsLabel, progressBar, scrollView);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
