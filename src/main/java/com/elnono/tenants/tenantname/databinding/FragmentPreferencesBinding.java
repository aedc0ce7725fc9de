/*
 * Binds the preferences screen's views under a FrameLayout root. inflate creates the layout and
 * hands its root to bind. bind looks up the seven children by id in a fixed order and builds the
 * object only when every one is found; otherwise it throws naming the first id it could not find.
 * Nothing here sets text, listeners or switch state; callers do that through the public fields
 * after binding.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_preferences.xml: the default tip row (title and value), the
 * marketing switch, the notification settings entry and the dividers between them.
 */
public final class FragmentPreferencesBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout defaultTipLayout;
    @NonNull
    public final PepperTextView defaultTipTitle;
    @NonNull
    public final PepperTextView defaultTipValue;
    /**
     * Typed as plain View, so any widget carrying the id tipDivider passes the lookup; the same
     * holds for marketingDivider.
     */
    @NonNull
    public final View tipDivider;
    @NonNull
    public final SwitchCompat marketingSwitch;
    @NonNull
    public final View marketingDivider;
    @NonNull
    public final PepperTextView notificationSettingsButton;

    /**
     * Takes the views in field order and stores them unchecked. defaultTipTitle, defaultTipValue
     * and notificationSettingsButton share one type, as do the two dividers, so a swapped argument
     * compiles and binds the wrong view.
     */
    public FragmentPreferencesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout defaultTipLayout, @NonNull PepperTextView defaultTipTitle, @NonNull PepperTextView defaultTipValue, @NonNull View tipDivider, @NonNull SwitchCompat marketingSwitch, @NonNull View marketingDivider, @NonNull PepperTextView notificationSettingsButton) {
        this.rootView = rootView;
        this.defaultTipLayout = defaultTipLayout;
        this.defaultTipTitle = defaultTipTitle;
        this.defaultTipValue = defaultTipValue;
        this.tipDivider = tipDivider;
        this.marketingSwitch = marketingSwitch;
        this.marketingDivider = marketingDivider;
        this.notificationSettingsButton = notificationSettingsButton;
    }

    /**
     * Returns the FrameLayout root, typed narrower than the View the interface asks for.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching, when asked for, happens on the next line
        // so that bind receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentPreferencesBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so leaving this labeled block by break leaves id holding
        // the first missing view; later views are not searched at all.
        missingId: {
            id = R.id.defaultTipLayout;
            LinearLayout defaultTipLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultTipLayout == null) {
                break missingId;
            }
            id = R.id.defaultTipTitle;
            PepperTextView defaultTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (defaultTipTitle == null) {
                break missingId;
            }
            id = R.id.defaultTipValue;
            PepperTextView defaultTipValue = ViewBindings.findChildViewById(rootView, id);
            if (defaultTipValue == null) {
                break missingId;
            }
            id = R.id.tipDivider;
            View tipDivider = ViewBindings.findChildViewById(rootView, id);
            if (tipDivider == null) {
                break missingId;
            }
            id = R.id.marketingSwitch;
            // The result is assigned to SwitchCompat without a type check, so a view of another
            // class under this id fails with ClassCastException at this assignment, not with the
            // missing-view message.
            SwitchCompat marketingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (marketingSwitch == null) {
                break missingId;
            }
            id = R.id.marketingDivider;
            View marketingDivider = ViewBindings.findChildViewById(rootView, id);
            if (marketingDivider == null) {
                break missingId;
            }
            id = R.id.notificationSettingsButton;
            PepperTextView notificationSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (notificationSettingsButton == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here, after all seven
            // lookups have succeeded.
            return new FragmentPreferencesBinding((FrameLayout) rootView, defaultTipLayout, defaultTipTitle, defaultTipValue, tipDivider, marketingSwitch, marketingDivider, notificationSettingsButton);
        }
        // For example, if only marketingSwitch is absent, the five earlier lookups pass, id stays
        // at R.id.marketingSwitch, and the message ends with that entry's
        // package:id/marketingSwitch name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
