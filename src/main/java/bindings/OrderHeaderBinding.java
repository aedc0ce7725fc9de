/*
 * Wraps the order header layout so callers reach its subtitle text view as a field: inflate builds
 * the tree and hands its root to bind, which looks the subtitle up once by id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout layout_order_header.xml: the order header; its subtitle shows the order tag when there is one.
 */
public final class OrderHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView subtitle;

    public OrderHeaderBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the header's own root and uses parent only for layout
        // params; attaching is done separately below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static OrderHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If orderHeaderSubtitle is absent the break falls through to the exception, which
            // names that id; a root that is not a LinearLayout fails the cast instead.
            id = R.id.orderHeaderSubtitle;
            PepperTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            return new OrderHeaderBinding((LinearLayout) rootView, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
