/*
 * Wraps one inflated menu-filter group: a FrameLayout root holding a MaterialCardView, a
 * RecyclerView and two PepperTextViews. inflate builds the views and passes the root to bind. bind
 * finds all four children by id in declared order and builds the binding only after every lookup
 * succeeds. The two text views share a type, so only their ids tell them apart.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout rv_item_menu_filter_group.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RvItemMenuFilterGroupBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Found by id actionView. It has the same type as title, so swapping the two ids would still
     * compile and bind.
     */
    @NonNull
    public final PepperTextView actionView;
    @NonNull
    public final MaterialCardView card;
    /**
     * The group's nested list, found by id recyclerView.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final PepperTextView title;

    public RvItemMenuFilterGroupBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView actionView, @NonNull MaterialCardView card, @NonNull RecyclerView recyclerView, @NonNull PepperTextView title) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.card = card;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMenuFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemMenuFilterGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation rather than by the inflater, so the view is
        // added only when the caller asks.
        View root = inflater.inflate(R.layout.rv_item_menu_filter_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemMenuFilterGroupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run actionView, card, recyclerView, title. If card and title are both missing,
        // the break happens at card and the message names card.
        missingId: {
            id = R.id.actionView;
            PepperTextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new RvItemMenuFilterGroupBinding((FrameLayout) rootView, actionView, card, recyclerView, title);
        }
        // Builds the message from the full resource name of whichever id stopped the lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
