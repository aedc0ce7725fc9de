/*
 * Gives typed access to one row inflated from R.layout.rv_item_debug_localization: two TextViews
 * and an EditText under a LinearLayout root. inflate creates the tree and passes its root to bind,
 * which looks the three views up by id and builds the binding, or throws for the first one it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout rv_item_debug_localization.xml: the root and the views its callers read.
 */
public final class RvItemDebugLocalizationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView androidXmlKeyTv;
    @NonNull
    public final EditText contentEt;
    @NonNull
    public final TextView runtimeKeyTv;

    /**
     * Two parameters share the type TextView, so exchanging androidXmlKeyTv and runtimeKeyTv in a
     * call would compile without complaint.
     */
    public RvItemDebugLocalizationBinding(@NonNull LinearLayout rootView, @NonNull TextView androidXmlKeyTv, @NonNull EditText contentEt, @NonNull TextView runtimeKeyTv) {
        this.rootView = rootView;
        this.androidXmlKeyTv = androidXmlKeyTv;
        this.contentEt = contentEt;
        this.runtimeKeyTv = runtimeKeyTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemDebugLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params reach the root and it stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemDebugLocalizationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the row itself for bind, while a
        // non-null parent still supplies layout params; addView then attaches it only when asked,
        // and a null parent there throws NullPointerException.
        View root = inflater.inflate(R.layout.rv_item_debug_localization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RvItemDebugLocalizationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups go in the order androidXmlKeyTv, contentEt, runtimeKeyTv; id always holds
            // the one last tried, so the error names the first missing view.
            id = R.id.androidXmlKeyTv;
            TextView androidXmlKeyTv = ViewBindings.findChildViewById(rootView, id);
            if (androidXmlKeyTv == null) {
                break missingId;
            }
            id = R.id.contentEt;
            EditText contentEt = ViewBindings.findChildViewById(rootView, id);
            if (contentEt == null) {
                break missingId;
            }
            id = R.id.runtimeKeyTv;
            TextView runtimeKeyTv = ViewBindings.findChildViewById(rootView, id);
            if (runtimeKeyTv == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new RvItemDebugLocalizationBinding((LinearLayout) rootView, androidXmlKeyTv, contentEt, runtimeKeyTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
