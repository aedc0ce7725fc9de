/*
 * Wraps the home layout: a LinearLayout root holding an included app bar and a SwipeRefreshLayout.
 * bind finds the include's root view by id and hands it to AppBarBinding.bindToolbar, which
 * returns the nested binding stored in appBar, then finds the refresh layout. inflate builds the
 * tree and calls bind.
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
 * Binding of layout activity_home.xml: the root and the views its callers read.
 * appBar is the included toolbar app bar (layout_app_bar_toolbar), bound with AppBarBinding.bindToolbar.
 */
public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppBarBinding appBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent only supplies layout parameters, and attachToParent true with a
        // null parent throws on addView below.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            // Only the include's root is looked up here, and bindToolbar finds its inner views.
            // Nothing here catches what bindToolbar throws, so its failures pass through unchanged
            // instead of becoming this method's missing-view message.
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }
            AppBarBinding appBar = AppBarBinding.bindToolbar(appBarView);
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException for a root of another
            // type.
            return new ActivityHomeBinding((LinearLayout) rootView, appBar, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
