/*
 * Binds the one image view of a card inflated from R.layout.rv_item_bill_user, going from inflate
 * to bind to the constructor, with the card as root.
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
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout rv_item_bill_user.xml: the root and the views its callers read.
 */
public final class RvItemBillUserBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;
    @NonNull
    public final ImageView userIv;

    /**
     * Only stores its arguments; bind is the path that ensures userIv was found under the card.
     */
    public RvItemBillUserBinding(@NonNull MaterialCardView rootView, @NonNull ImageView userIv) {
        this.rootView = rootView;
        this.userIv = userIv;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemBillUserBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemBillUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so inflate returns it and not parent; when attachToParent
        // is true, it is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.rv_item_bill_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemBillUserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a missing userIv is the only way to reach the throw below.
            id = R.id.userIv;
            ImageView userIv = ViewBindings.findChildViewById(rootView, id);
            if (userIv == null) {
                break missingId;
            }
            // Fails with ClassCastException if the layout's root is not a MaterialCardView.
            return new RvItemBillUserBinding((MaterialCardView) rootView, userIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
