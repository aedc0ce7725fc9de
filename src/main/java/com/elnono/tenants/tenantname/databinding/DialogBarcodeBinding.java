/*
 * Gives typed access to the barcode dialog's views: inflate builds the dialog_barcode tree, and
 * bind looks up each required view by id in a fixed order before passing them all to the
 * constructor. The code image is an included layout, so its root is found here and handed to
 * CodeImageFrameBinding.bind, which yields a nested binding stored as cropImage. All fields are
 * final and set once.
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
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout dialog_barcode.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class DialogBarcodeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final PepperButton closeButton;
    /**
     * A nested binding rather than a view: the image itself is reached as cropImage.codeImage.
     */
    @NonNull
    public final CodeImageFrameBinding cropImage;
    @NonNull
    public final PepperTextView descriptionView;
    @NonNull
    public final PepperButton incAddToWalletButton;
    @NonNull
    public final PepperTextView titleView;

    public DialogBarcodeBinding(@NonNull FrameLayout rootView, @NonNull ImageView backgroundImage, @NonNull PepperButton closeButton, @NonNull CodeImageFrameBinding cropImage, @NonNull PepperTextView descriptionView, @NonNull PepperButton incAddToWalletButton, @NonNull PepperTextView titleView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.closeButton = closeButton;
        this.cropImage = cropImage;
        this.descriptionView = descriptionView;
        this.incAddToWalletButton = incAddToWalletButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBarcodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the dialog's own root as the return value; the
        // parent only supplies layout params, and attaching on request needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogBarcodeBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw below, and id still holds the id
        // just tried. The message therefore names the first missing view in lookup order: a layout
        // lacking both closeButton and titleView reports closeButton.
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.closeButton;
            PepperButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.cropImage;
            // Read as a plain View because only its presence is checked here; its children are
            // bound by the nested call below.
            View cropImage = ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception it raises propagates before
            // descriptionView, incAddToWalletButton and titleView are checked.
            CodeImageFrameBinding binding_cropImage = CodeImageFrameBinding.bind(cropImage);
            id = R.id.descriptionView;
            PepperTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.incAddToWalletButton;
            PepperButton incAddToWalletButton = ViewBindings.findChildViewById(rootView, id);
            if (incAddToWalletButton == null) {
                break missingId;
            }
            id = R.id.titleView;
            PepperTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The cast requires the inflated root to be a FrameLayout; any other root type fails
            // here with a ClassCastException instead of the missing-view message.
            return new DialogBarcodeBinding((FrameLayout) rootView, backgroundImage, closeButton, binding_cropImage, descriptionView, incAddToWalletButton, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
