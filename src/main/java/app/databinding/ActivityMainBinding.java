/*
 * Holds the views of activity_main so callers reach them as typed fields instead of repeated
 * lookups. inflate builds the view tree from the layout and hands its root to bind, which finds
 * the one required child, the SwipeRefreshLayout, and wraps root and child in a new instance. If
 * the child is absent, bind throws a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout activity_main.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so the call returns the layout
        // root rather than parent, while parent still supplies its layout parameters; the root is
        // added by hand below, and bind therefore always receives the layout root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path; the one-argument inflate passes null together
            // with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so after a break id still holds the resource
        // that was not found, and the message after the block names it.
        missingId: {
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            return new ActivityMainBinding((FrameLayout) rootView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
