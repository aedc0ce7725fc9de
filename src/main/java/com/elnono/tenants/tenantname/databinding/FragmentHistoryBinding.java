/*
 * Binds a history screen layout with one recycler view and two circular progress indicators kept
 * apart as loading and refresh. The inflate overloads create the root and pass it to bind, which
 * resolves the three views in order and throws on the first one absent.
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
 * Binding of layout fragment_history.xml: the root and the views its callers read.
 */
public final class FragmentHistoryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CircularProgressIndicator loadingIndicator;
    /**
     * Found under the layout id progressBar, so the field name and the id differ; both indicator
     * fields have the same type and are told apart only by id.
     */
    @NonNull
    public final CircularProgressIndicator refreshIndicator;

    public FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CircularProgressIndicator loadingIndicator, @NonNull CircularProgressIndicator refreshIndicator) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingIndicator = loadingIndicator;
        this.refreshIndicator = refreshIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is never delegated to the inflater; a true attachToParent adds the root
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path reports the first missing id; with no
        // loadingIndicator in the layout, id is R.id.loadingIndicator when the break happens, and
        // progressBar is never searched.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.progressBar;
            CircularProgressIndicator refreshIndicator = ViewBindings.findChildViewById(rootView, id);
            if (refreshIndicator == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout.
            return new FragmentHistoryBinding((FrameLayout) rootView, recyclerView, loadingIndicator, refreshIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
