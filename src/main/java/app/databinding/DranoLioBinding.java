/*
 * Gathers the views of the join-tab layout into typed fields, several under two names. bind takes
 * the root as the ScrollView itself and looks up five child IDs. The constructor then fills ten
 * fields from seven views: root and scrollView hold the same object as rootView, codeInput is
 * pinEditText, and submitButton is btnJoin.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout fragment_join_tab.xml: the root and the views its callers read.
 * The factory (DranoLioBindingFactory) passes the root scroll view twice: as the root and as
 * scrollView. codeInput is the pin field under the name the join click listener uses.
 */
public final class DranoLioBinding implements ViewBinding {
    /**
     * The same object as scrollView and root when built by bind.
     */
    @NonNull
    public final ScrollView rootView;
    /**
     * Backed by no ID lookup. bind casts the root itself, so this is the very object in rootView.
     */
    @NonNull
    public final ScrollView scrollView;
    /** The root scroll view under the name the join screen reads it by. */
    @NonNull
    public final ScrollView root;
    @NonNull
    public final FloatingActionButton btnJoin;
    @NonNull
    public final PepperTextView pepperTextView2;
    @NonNull
    public final PepperTextView pepperTextView3;
    /**
     * The same object as codeInput, so a change made through either name changes one view.
     */
    @NonNull
    public final PepperEditText pinEditText;
    @NonNull
    public final PepperTextInputLayout pinInputLayout;
    @NonNull
    public final PepperEditText codeInput;
    /** The join button under the name the PIN field's text listener enables it by. */
    @NonNull
    public final FloatingActionButton submitButton;

    /**
     * Seven parameters fill ten fields. Because root, codeInput and submitButton are copied from
     * rootView, pinEditText and btnJoin, those pairs can never refer to different views.
     */
    public DranoLioBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView, @NonNull FloatingActionButton btnJoin, @NonNull PepperTextView pepperTextView2, @NonNull PepperTextView pepperTextView3, @NonNull PepperEditText pinEditText, @NonNull PepperTextInputLayout pinInputLayout) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.root = rootView;
        this.btnJoin = btnJoin;
        this.pepperTextView2 = pepperTextView2;
        this.pepperTextView3 = pepperTextView3;
        this.pinEditText = pinEditText;
        this.pinInputLayout = pinInputLayout;
        this.codeInput = pinEditText;
        this.submitButton = btnJoin;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView root, which is also the object in scrollView and root.
        return rootView;
    }

    @NonNull
    public static DranoLioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DranoLioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching, if asked for, happens below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_join_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DranoLioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup. A root that is not a ScrollView throws
            // ClassCastException at once, before any missing-view check.
            ScrollView scrollView = (ScrollView) rootView;
            id = R.id.btn_join;
            // The lookup order decides which ID the error names when several are absent. btn_join
            // is checked first.
            FloatingActionButton btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }
            id = R.id.pepperTextView2;
            PepperTextView pepperTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (pepperTextView2 == null) {
                break missingId;
            }
            id = R.id.pepperTextView3;
            PepperTextView pepperTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (pepperTextView3 == null) {
                break missingId;
            }
            id = R.id.pin_edit_text;
            PepperEditText pinEditText = ViewBindings.findChildViewById(rootView, id);
            if (pinEditText == null) {
                break missingId;
            }
            id = R.id.pin_input_layout;
            PepperTextInputLayout pinInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinInputLayout == null) {
                break missingId;
            }
            // The root is cast to ScrollView a second time here. It is the same object as
            // scrollView, so both arguments refer to one view.
            return new DranoLioBinding((ScrollView) rootView, scrollView, btnJoin, pepperTextView2, pepperTextView3, pinEditText, pinInputLayout);
        }
        // Resolves the failing ID to its resource name, such as one ending in id/pin_edit_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
