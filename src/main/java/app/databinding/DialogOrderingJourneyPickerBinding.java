/*
 * Holds typed references to the views of the dialog_ordering_journey_picker layout: two option
 * buttons and a title. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds the three views by id in order and builds the holder, or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

/**
 * Binding of layout dialog_ordering_journey_picker.xml: the root and the views its callers read.
 */
public final class DialogOrderingJourneyPickerBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so a root of another type throws ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PepperButton firstOptionButton;
    @NonNull
    public final PepperButton secondOptionButton;
    /**
     * This CustomFontTextView is filled from the view with id title.
     */
    @NonNull
    public final CustomFontTextView titleText;

    public DialogOrderingJourneyPickerBinding(@NonNull LinearLayout rootView, @NonNull PepperButton firstOptionButton, @NonNull PepperButton secondOptionButton, @NonNull CustomFontTextView titleText) {
        this.rootView = rootView;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderingJourneyPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderingJourneyPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets the layout root; attachToParent true requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_ordering_journey_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogOrderingJourneyPickerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves the missing view's id for the
        // message below.
        missingId: {
            id = R.id.firstOptionButton;
            PepperButton firstOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionButton == null) {
                break missingId;
            }
            id = R.id.secondOptionButton;
            PepperButton secondOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (secondOptionButton == null) {
                break missingId;
            }
            id = R.id.title;
            CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all three views were found.
            return new DialogOrderingJourneyPickerBinding((LinearLayout) rootView, firstOptionButton, secondOptionButton, titleText);
        }
        // If secondOptionButton is missing, the message ends with id/secondOptionButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
