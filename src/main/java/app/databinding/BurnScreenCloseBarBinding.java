/*
 * Gives typed access to the views of burn_screen_close_bar: a FrameLayout root holding a
 * FloatingActionButton and a second FrameLayout. It can be used on its own through inflate, or
 * through bind on a view already inflated as part of another layout, as BurnScreenBinding does.
 * Either way, bind looks up both children and throws a NullPointerException naming the first one
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout burn_screen_close_bar.xml, the bottom bar of the physical stamp-card dialog
 * (included as closeBar): the close button and the barcode holder, which keeps its taps from
 * reaching the dialog root.
 */
public final class BurnScreenCloseBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FloatingActionButton fabClose;
    @NonNull
    public final FrameLayout barcodeHolder;

    public BurnScreenCloseBarBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton fabClose, @NonNull FrameLayout barcodeHolder) {
        this.rootView = rootView;
        this.fabClose = fabClose;
        this.barcodeHolder = barcodeHolder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BurnScreenCloseBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BurnScreenCloseBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.burn_screen_close_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static BurnScreenCloseBarBinding bind(@NonNull View rootView) {
        int id;
        // When this binding is nested, a failure here propagates out of the outer bind with this
        // layout's id in the message, such as barcodeHolder, rather than the include's id.
        missingId: {
            id = R.id.fabClose;
            FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
            if (fabClose == null) {
                break missingId;
            }
            id = R.id.barcodeHolder;
            FrameLayout barcodeHolder = ViewBindings.findChildViewById(rootView, id);
            if (barcodeHolder == null) {
                break missingId;
            }
            // The root passed in is cast to FrameLayout. When this binding is built from an
            // include, that root is the included view itself, so the include's top element must be
            // a FrameLayout.
            return new BurnScreenCloseBarBinding((FrameLayout) rootView, fabClose, barcodeHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
