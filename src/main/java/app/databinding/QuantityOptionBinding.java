/*
 * Binds the quantity_option layout: a row with an image, title and details texts, a counter, and
 * minus and plus buttons. inflate creates the root under an optional parent and passes it to bind.
 * bind checks six ids in a fixed order and stops at the first missing one with an exception naming
 * its resource. The binding holds only the views and no logic for the counter or the buttons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.robinhood.ticker.TickerView;

/**
 * Binding of layout quantity_option.xml: the root and the views its callers read.
 */
public final class QuantityOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TickerView counterTv;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final AppCompatImageView minusButton;
    @NonNull
    public final ImageView plusButton;
    @NonNull
    public final PepperTextView details;
    @NonNull
    public final PepperTextView title;

    public QuantityOptionBinding(@NonNull LinearLayout rootView, @NonNull TickerView counterTv, @NonNull ShapeableImageView image, @NonNull AppCompatImageView minusButton, @NonNull ImageView plusButton, @NonNull PepperTextView details, @NonNull PepperTextView title) {
        this.rootView = rootView;
        this.counterTv = counterTv;
        this.image = image;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.details = details;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuantityOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuantityOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; a true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.quantity_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static QuantityOptionBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so that the throw after the block names the view
        // whose search failed.
        int id;
        missingId: {
            // With counterTv present but image missing, the break leaves id at R.id.image and the
            // message names that resource.
            id = R.id.counterTv;
            TickerView counterTv = ViewBindings.findChildViewById(rootView, id);
            if (counterTv == null) {
                break missingId;
            }
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.minusButton;
            // The generic lookup is cast to the declared type on assignment, so a view with this
            // id that is not an AppCompatImageView fails with ClassCastException rather than the
            // missing-view error.
            AppCompatImageView minusButton = ViewBindings.findChildViewById(rootView, id);
            if (minusButton == null) {
                break missingId;
            }
            id = R.id.plusButton;
            ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
            if (plusButton == null) {
                break missingId;
            }
            id = R.id.details;
            PepperTextView details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Casts the root, so a layout whose root is not a LinearLayout throws
            // ClassCastException here.
            return new QuantityOptionBinding((LinearLayout) rootView, counterTv, image, minusButton, plusButton, details, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
