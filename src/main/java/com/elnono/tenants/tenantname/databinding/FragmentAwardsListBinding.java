/*
 * Wraps the inflated awards-list layout so callers reach its recycler view and loading indicator
 * as typed fields instead of repeated lookups. Either inflate overload inflates the layout and
 * hands the root to bind, which resolves both children by id and fails fast if one is absent;
 * getProgressBar is a second route to the same indicator object.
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
import com.elnono.tenants.tenantname.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of layout fragment_awards_list.xml: the root and the views its callers read.
 */
public final class FragmentAwardsListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CircularProgressIndicator progressIndicator;

    public FragmentAwardsListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CircularProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
    }

    /** The loading indicator, under the name the delayed loading task uses. */
    @NonNull
    public CircularProgressIndicator getProgressBar() {
        return progressIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAwardsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAwardsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent is passed only so the root gets layout
        // params from it, and attachment happens below when requested, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_awards_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentAwardsListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so after a break it names the first
        // view not found; if the layout lacks progressBar, the recycler step passes, id becomes
        // R.id.progressBar and the exception carries that id's full resource name.
        int id;
        missingId: {
            id = R.id.awardsListRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The cast assumes the layout root is a FrameLayout; any other root type makes it
            // throw ClassCastException.
            return new FragmentAwardsListBinding((FrameLayout) rootView, recyclerView, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
