/*
 * Binds the date-of-birth entry screen: a DatePicker, title and subtitle texts, and a button to go
 * on, under a LinearLayout root. Inflating always ends in bind. bind resolves the four children in
 * order and either constructs the binding or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_enter_dob.xml: the root and the views its callers read.
 * subtitleText<-dateSubtitle(words)
 * titleText<-dateTitle(words)
 * nextButton<-submitDobButton(type)
 * picker<-datePicker(order)
 */
public final class FragmentEnterDobBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final DatePicker picker;
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final PepperButton nextButton;

    public FragmentEnterDobBinding(@NonNull LinearLayout rootView, @NonNull DatePicker picker, @NonNull PepperTextView titleText, @NonNull PepperTextView subtitleText, @NonNull PepperButton nextButton) {
        this.rootView = rootView;
        this.picker = picker;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEnterDobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterDobBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView below rather than by the inflater, so a true
        // value needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_enter_dob, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentEnterDobBinding bind(@NonNull View rootView) {
        // Records the id of each lookup before it runs, so that a break leaves the missing one
        // here.
        int id;
        missingId: {
            id = R.id.datePicker;
            DatePicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }
            id = R.id.dateTitle;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.dateSubtitle;
            PepperTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.submitDobButton;
            PepperButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            // The root is cast only after the four lookups succeed. A root that is not a
            // LinearLayout fails at this point.
            return new FragmentEnterDobBinding((LinearLayout) rootView, picker, titleText, subtitleText, nextButton);
        }
        // Example: if dateSubtitle is absent, picker and titleText were found, id holds
        // R.id.dateSubtitle, and submitDobButton is never searched for.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
