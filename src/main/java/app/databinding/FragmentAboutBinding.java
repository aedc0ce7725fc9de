/*
 * Holds typed references to the about screen's views so that callers need no lookups of their own.
 * Callers either inflate the layout through one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind searches for each required child
 * in a fixed order and stops at the first one it cannot find. Only when all twelve are found does
 * it build the binding through the constructor, which then adds one lookup of its own for the
 * version text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout fragment_about.xml: the root and the views its callers read.
 * copyrightText<-tvCopyright(words)
 * termsButton<-pepperTermsAndConditions(words)
 * card<-cardView(sim)
 * aboutText<-headerTextUpdates(type)
 * firstSeparator<-loadingCover(type)
 * licensesButton<-og1(type)
 * privacyButton<-pepperButtonDevelopers(type)
 * secondSeparator<-loader(type)
 * supportButton<-pva(type)
 * titleView<-pepperLogoView(order)
 * read by callers but not passed by the inflater, so looked up from the root in the constructor: versionText
 */
public final class FragmentAboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * A child found under the id fragmentAboutContainer. It is a separate view from rootView,
     * which is the layout's root itself.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final PepperTextView aboutText;
    @NonNull
    public final View firstSeparator;
    @NonNull
    public final View secondSeparator;
    @NonNull
    public final PepperButton licensesButton;
    @NonNull
    public final PepperButton privacyButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final PepperButton termsButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PepperButton supportButton;
    @NonNull
    public final PepperTextView copyrightText;
    /**
     * Filled in by the constructor, not by bind, so this view is not among those whose absence
     * makes bind throw.
     */
    @NonNull
    public final PepperTextView versionText;

    public FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull MaterialCardView card, @NonNull PepperTextView aboutText, @NonNull View firstSeparator, @NonNull View secondSeparator, @NonNull PepperButton licensesButton, @NonNull PepperButton privacyButton, @NonNull TextView titleView, @NonNull PepperButton termsButton, @NonNull ProgressBar progressBar, @NonNull PepperButton supportButton, @NonNull PepperTextView copyrightText) {
        this.rootView = rootView;
        this.container = container;
        this.card = card;
        this.aboutText = aboutText;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.licensesButton = licensesButton;
        this.privacyButton = privacyButton;
        this.titleView = titleView;
        this.termsButton = termsButton;
        this.progressBar = progressBar;
        this.supportButton = supportButton;
        this.copyrightText = copyrightText;
        // findViewById searches the root and every view below it. The result is stored as
        // returned, without the null check that bind applies to the other views.
        this.versionText = rootView.findViewById(R.id.versionText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root's layout parameters come from no
     * container.
     */
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, even when attaching, so that the view is added by addView below.
        // The parent is still used to build the root's layout parameters. When attachToParent is
        // true, parent must not be null, or the addView call fails.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached, so both paths produce the same
        // kind of binding.
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the first missing
        // view, which the code after the block turns into a resource name.
        int id;
        // Each failed lookup breaks out of this labelled block, so the remaining lookups and the
        // constructor call are skipped. The block is left normally only through its closing
        // return.
        missingId: {
            id = R.id.fragmentAboutContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.card_view;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.header_text_updates;
            PepperTextView aboutText = ViewBindings.findChildViewById(rootView, id);
            if (aboutText == null) {
                break missingId;
            }
            id = R.id.loading_cover;
            View firstSeparator = ViewBindings.findChildViewById(rootView, id);
            if (firstSeparator == null) {
                break missingId;
            }
            id = R.id.loader;
            View secondSeparator = ViewBindings.findChildViewById(rootView, id);
            if (secondSeparator == null) {
                break missingId;
            }
            id = R.id.og_1;
            PepperButton licensesButton = ViewBindings.findChildViewById(rootView, id);
            if (licensesButton == null) {
                break missingId;
            }
            id = R.id.pepper_button_developers;
            PepperButton privacyButton = ViewBindings.findChildViewById(rootView, id);
            if (privacyButton == null) {
                break missingId;
            }
            id = R.id.pepperLogoView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.pepper_terms_and_conditions;
            PepperButton termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.pva;
            PepperButton supportButton = ViewBindings.findChildViewById(rootView, id);
            if (supportButton == null) {
                break missingId;
            }
            id = R.id.tvCopyright;
            PepperTextView copyrightText = ViewBindings.findChildViewById(rootView, id);
            if (copyrightText == null) {
                break missingId;
            }
            // The root is cast, not looked up. A root that is not a LinearLayout therefore raises
            // ClassCastException here, and only after all twelve lookups have succeeded.
            return new FragmentAboutBinding((LinearLayout) rootView, container, card, aboutText, firstSeparator, secondSeparator, licensesButton, privacyButton, titleView, termsButton, progressBar, supportButton, copyrightText);
        }
        // Example: if card_view is absent, the break comes right after id was set to
        // R.id.card_view. The message then carries that id's full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
