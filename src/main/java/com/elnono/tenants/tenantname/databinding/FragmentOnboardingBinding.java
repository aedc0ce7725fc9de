/*
 * Binds the onboarding screen's views under a ConstraintLayout root: a card, a spacer and four
 * buttons, one of them for Google sign-in. Both inflate methods create the layout and pass its
 * root to bind. bind finds each child by id in a fixed order and builds the object only when all
 * six exist. Through SubstitutionWrapper the object also serves as a view pair for an overlay
 * animation, and getOverlayView and getRoot return the same root object.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding.SubstitutionWrapper;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperGoogleSignInButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout fragment_onboarding.xml: the root and the views its callers read.
 */
public final class FragmentOnboardingBinding implements ViewBinding, SubstitutionWrapper {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Bound to the view with id contentContainer rather than an id named card, so renaming that id
     * in the layout means changing bind too.
     */
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final Space space;
    @NonNull
    public final PepperGoogleSignInButton googleSignInButton;
    @NonNull
    public final PepperButton primaryAuthButton;
    @NonNull
    public final PepperButton secondaryAuthButton;
    /**
     * Bound to the view with id secondButton.
     */
    @NonNull
    public final PepperButton textButton;

    /**
     * Stores the views as given and checks nothing. Three arguments share the PepperButton type,
     * so swapping two of them in a call still compiles and silently attaches buttons to the wrong
     * fields; bind's call must keep this order.
     */
    public FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull Space space, @NonNull PepperGoogleSignInButton googleSignInButton, @NonNull PepperButton primaryAuthButton, @NonNull PepperButton secondaryAuthButton, @NonNull PepperButton textButton) {
        this.rootView = rootView;
        this.card = card;
        this.space = space;
        this.googleSignInButton = googleSignInButton;
        this.primaryAuthButton = primaryAuthButton;
        this.secondaryAuthButton = secondaryAuthButton;
        this.textButton = textButton;
    }

    /** The spacer above the card: its height is how far the overlay slides down. */
    @Override
    @NonNull
    public View getContentView() {
        return space;
    }

    /** The whole screen, which fades and slides in (OnboardingFragment starts it transparent and lowered). */
    @Override
    @NonNull
    public View getOverlayView() {
        return rootView;
    }

    /**
     * Returns the same ConstraintLayout as getOverlayView, typed narrower than the View the
     * interface asks for.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params. Attaching is done by hand below, and the root passed to bind is
        // then always the layout's own root, never the parent.
        View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
        // A true attachToParent needs a non-null parent, since addView is then called on it; the
        // one-argument inflate avoids this by passing null with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so breaking out of this labeled block leaves
        // id naming the first view not found. Views are tried in the order below and only that
        // first gap is reported.
        missingId: {
            id = R.id.contentContainer;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.googleSignInButton;
            PepperGoogleSignInButton googleSignInButton = ViewBindings.findChildViewById(rootView, id);
            if (googleSignInButton == null) {
                break missingId;
            }
            id = R.id.primaryAuthButton;
            PepperButton primaryAuthButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryAuthButton == null) {
                break missingId;
            }
            id = R.id.secondaryAuthButton;
            PepperButton secondaryAuthButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryAuthButton == null) {
                break missingId;
            }
            id = R.id.secondButton;
            PepperButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a ConstraintLayout,
            // which bypasses the missing-view message.
            return new FragmentOnboardingBinding((ConstraintLayout) rootView, card, space, googleSignInButton, primaryAuthButton, secondaryAuthButton, textButton);
        }
        // getResourceName turns the integer into its package:type/entry form, so the message names
        // the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
