/*
 * Gives typed access to the profile header layout, a FrameLayout root holding an avatar ImageView
 * and a content FrameLayout. inflate creates the tree, attaches it only when asked, and calls
 * bind, which looks up the avatar and then the content container by id. A binding is built only
 * when both exist; otherwise the exception names the first id that was not found.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout module_profile_header.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class ModuleProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView avatar;
    /**
     * A FrameLayout found below the root by id, distinct from the root FrameLayout.
     */
    @NonNull
    public final FrameLayout contentContainer;

    public ModuleProfileHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModuleProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModuleProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; when attachToParent is true, addView
        // attaches it and parent must not be null.
        View root = inflater.inflate(R.layout.module_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ModuleProfileHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break carries out the id of the view that was not
        // found; if avatar is missing, contentContainer is never searched.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so it must itself be a FrameLayout.
            return new ModuleProfileHeaderBinding((FrameLayout) rootView, avatar, contentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
