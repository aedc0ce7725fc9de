/*
 * Wraps the row layout's root FrameLayout with typed references to its container, spacer, summary
 * and title. inflate creates R.layout.row, optionally attaches it, and passes the root to bind.
 * bind finds the four children in that order and builds the binding only when all exist; otherwise
 * it throws naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout row.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class RowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    /**
     * Held as a plain View, so only View methods such as visibility or size apply without a cast.
     */
    @NonNull
    public final View spacer;
    @NonNull
    public final PepperTextView summary;
    @NonNull
    public final PepperTextView title;

    public RowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull View spacer, @NonNull PepperTextView summary, @NonNull PepperTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.spacer = spacer;
        this.summary = summary;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; with attachToParent true the root is added
        // explicitly, which requires a non-null parent.
        View root = inflater.inflate(R.layout.row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static RowBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block early keeps id at the failed lookup's id; for example, a row without
        // a summary view stops at R.id.summary and never looks up the title.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = R.id.summary;
            PepperTextView summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new RowBinding((FrameLayout) rootView, container, spacer, summary, title);
        }
        // Resolves the int id to its resource name only on failure, so the normal path does no
        // string work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
