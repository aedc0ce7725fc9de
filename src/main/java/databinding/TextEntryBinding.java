/*
 * Wraps the inflated text entry layout and its editText field for direct access. inflate builds
 * the tree from R.layout.text_entry and optionally attaches it, then bind looks up the edit text
 * and wraps it with the root. Callers that inflated the layout themselves can call bind directly,
 * with a FrameLayout root.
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
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

/**
 * Binding of layout text_entry.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class TextEntryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperEditText editText;

    public TextEntryBinding(@NonNull FrameLayout rootView, @NonNull PepperEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextEntryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_entry, parent, false);
        // attachToParent true with a null parent makes addView throw, so a parent is required in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static TextEntryBinding bind(@NonNull View rootView) {
        int id;
        // Only a missing view leaves this labelled block early, which falls through to the error
        // path.
        missingId: {
            id = R.id.editText;
            PepperEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            return new TextEntryBinding((FrameLayout) rootView, editText);
        }
        // The id left from the failed lookup names the absent view in the message, for example one
        // ending in id/editText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
