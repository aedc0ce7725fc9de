package databinding;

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

/**
 * Binding of layout pre_order_activity_oc2.xml: the root and the views its callers read.
 * Menu list part of the pre-order activity: the cart header and the group list (setupMenuList in PreOrderOC2Activity).
 */
public final class PreOrderActivityOc2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperTextView cartHeader;
    @NonNull
    public final RecyclerView groupList;

    public PreOrderActivityOc2Binding(@NonNull LinearLayout rootView, @NonNull PepperTextView cartHeader, @NonNull RecyclerView groupList) {
        this.rootView = rootView;
        this.cartHeader = cartHeader;
        this.groupList = groupList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderActivityOc2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderActivityOc2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pre_order_activity_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PreOrderActivityOc2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cartHeader;
            PepperTextView cartHeader = ViewBindings.findChildViewById(rootView, id);
            if (cartHeader == null) {
                break missingId;
            }
            id = R.id.groupList;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
                break missingId;
            }
            return new PreOrderActivityOc2Binding((LinearLayout) rootView, cartHeader, groupList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
