/*
 * Gives typed access to the code_image_frame layout: inflate builds the view tree and hands its
 * root to bind, which finds the single image view by id and stores both in final fields.
 * DialogBarcodeBinding calls bind on the included frame, so the same lookup also runs there for
 * the barcode dialog's code image.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout code_image_frame.xml: the root and the views its callers read.
 * the barcode dialog's included code image (its field cropImage)
 */
public final class CodeImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView codeImage;

    public CodeImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView codeImage) {
        this.rootView = rootView;
        this.codeImage = codeImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CodeImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CodeImageFrameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the next step, so the returned view is the layout's own root, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.code_image_frame, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static CodeImageFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.codeImage;
            ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
            if (codeImage == null) {
                break missingId;
            }
            return new CodeImageFrameBinding((FrameLayout) rootView, codeImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
