/*
 * Binds a form made of three cards and two buttons; two of the cards hold sections that have their
 * own nested bindings. bind resolves each top-level view through find, which throws at the first
 * missing id. For the picker and switch sections, bind finds the section root and hands it to that
 * section's bind, so their children are searched only inside their own section. The constructors
 * store the resulting objects unchanged, and each binding's getRoot returns the LinearLayout it
 * was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout view_holder.xml, the details form after a Google sign-in (GoogleSignInFragment):
 * a card with the date-of-birth picker section, a card with a text field, a card with the consent
 * switch section, and the submit and secondary buttons.
 */
public final class ViewHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialCardView pickerCard;
    @NonNull
    public final PickerSectionBinding pickerSection;
    @NonNull
    public final MaterialCardView textInputCard;
    @NonNull
    public final PepperTextView textInputTitle;
    @NonNull
    public final PepperTextInputLayout textInputLayout;
    @NonNull
    public final PepperEditText textInput;
    @NonNull
    public final MaterialCardView switchCard;
    @NonNull
    public final SwitchSectionBinding switchSection;
    @NonNull
    public final PepperButton primaryButton;
    @NonNull
    public final PepperButton secondaryButton;

    public ViewHolderBinding(@NonNull LinearLayout root, @NonNull MaterialCardView pickerCard,
            @NonNull PickerSectionBinding pickerSection, @NonNull MaterialCardView textInputCard,
            @NonNull PepperTextView textInputTitle, @NonNull PepperTextInputLayout textInputLayout,
            @NonNull PepperEditText textInput, @NonNull MaterialCardView switchCard,
            @NonNull SwitchSectionBinding switchSection, @NonNull PepperButton primaryButton,
            @NonNull PepperButton secondaryButton) {
        this.root = root;
        this.pickerCard = pickerCard;
        this.pickerSection = pickerSection;
        this.textInputCard = textInputCard;
        this.textInputTitle = textInputTitle;
        this.textInputLayout = textInputLayout;
        this.textInput = textInput;
        this.switchCard = switchCard;
        this.switchSection = switchSection;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; attaching happens below when requested,
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ViewHolderBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom and the first missing view throws from find, so later views
        // are not checked and the error names that id.
        MaterialCardView pickerCard = find(rootView, R.id.pickerCard);
        // The section's root is found first, then its own bind looks up sectionTitle and the rest
        // beneath that root only. The switch section uses the same ids, so a search from the form
        // root could match the picker section's views for both.
        PickerSectionBinding pickerSection = PickerSectionBinding.bind(find(rootView, R.id.pickerSection));
        MaterialCardView textInputCard = find(rootView, R.id.textInputCard);
        PepperTextView textInputTitle = find(rootView, R.id.textInputTitle);
        PepperTextInputLayout textInputLayout = find(rootView, R.id.textInputLayout);
        PepperEditText textInput = find(rootView, R.id.textInput);
        MaterialCardView switchCard = find(rootView, R.id.switchCard);
        SwitchSectionBinding switchSection = SwitchSectionBinding.bind(find(rootView, R.id.switchSection));
        PepperButton primaryButton = find(rootView, R.id.primaryButton);
        PepperButton secondaryButton = find(rootView, R.id.secondaryButton);
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ViewHolderBinding((LinearLayout) rootView, pickerCard, pickerSection, textInputCard, textInputTitle,
                textInputLayout, textInput, switchCard, switchSection, primaryButton, secondaryButton);
    }

    /**
     * Generic helper shared by the outer and nested binds. T is taken from the variable or
     * parameter the result feeds, so a view of the wrong class fails with ClassCastException at
     * the call site, not in here. A null lookup result throws NullPointerException carrying the
     * id's resource name.
     */
    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    /**
     * Binding of layout form_picker_section.xml: title, body, and a field that opens a picker
     * (primaryInput) inside its input layout (secondaryInput).
     */
    public static final class PickerSectionBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView titleText;
        @NonNull
        public final TextView bodyText;
        @NonNull
        public final TextInputLayout secondaryInput;
        @NonNull
        public final EditText primaryInput;

        public PickerSectionBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView bodyText,
                @NonNull TextInputLayout secondaryInput, @NonNull EditText primaryInput) {
            this.root = root;
            this.titleText = titleText;
            this.bodyText = bodyText;
            this.secondaryInput = secondaryInput;
            this.primaryInput = primaryInput;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return root;
        }

        @NonNull
        public static PickerSectionBinding bind(@NonNull View rootView) {
            // Arguments are evaluated left to right, so the first missing id among sectionTitle,
            // sectionBody, sectionSecondaryInput and sectionPrimaryInput, in that order, is the
            // one reported; the secondary input is looked up before the primary one.
            return new PickerSectionBinding((LinearLayout) rootView, find(rootView, R.id.sectionTitle),
                    find(rootView, R.id.sectionBody), find(rootView, R.id.sectionSecondaryInput),
                    find(rootView, R.id.sectionPrimaryInput));
        }
    }

    /**
     * Binding of layout form_switch_section.xml: title, body, the switch (primaryInput) and a
     * second view beside it (secondaryInput).
     */
    public static final class SwitchSectionBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView titleText;
        @NonNull
        public final TextView bodyText;
        @NonNull
        public final SwitchCompat primaryInput;
        /**
         * Typed only as View, so any widget with this id satisfies the lookup, and callers get
         * only View methods without a cast.
         */
        @NonNull
        public final View secondaryInput;

        public SwitchSectionBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView bodyText,
                @NonNull SwitchCompat primaryInput, @NonNull View secondaryInput) {
            this.root = root;
            this.titleText = titleText;
            this.bodyText = bodyText;
            this.primaryInput = primaryInput;
            this.secondaryInput = secondaryInput;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return root;
        }

        @NonNull
        public static SwitchSectionBinding bind(@NonNull View rootView) {
            // Uses the same ids as the picker section, but here the primary input is looked up
            // before the secondary and must be a SwitchCompat. The search starts from this
            // section's root, so the picker's views with the same ids are not matched.
            return new SwitchSectionBinding((LinearLayout) rootView, find(rootView, R.id.sectionTitle),
                    find(rootView, R.id.sectionBody), find(rootView, R.id.sectionPrimaryInput),
                    find(rootView, R.id.sectionSecondaryInput));
        }
    }
}
