/*
 * Inflates and binds the venue screen layout and passes its views up to LocationsBinding. Both
 * inflate overloads end in bind, which searches for sixteen children of the root in a fixed order,
 * throws on the first one missing, and otherwise calls the constructor, which only forwards the
 * root and those sixteen views to the superclass in the same order. Unlike the other bindings
 * here, this class declares no fields or getRoot of its own.
 */
package com.elnono.tenants.tenantname.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.LocationsBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The venue screen binding as LocationsBindingInflater builds it: the views its constructor names;
 * {@link LocationsBinding} holds them and looks up the rest.
 */
public final class FragmentLocationsBinding extends LocationsBinding {
    /**
     * Seventeen views, with several repeated types (PepperButton three times, MaterialCardView
     * twice, PepperTextView twice); the order must match both the call in bind and the superclass
     * constructor, since a swap of like-typed views compiles.
     */
    public FragmentLocationsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView locationCard, @NonNull CoordinatorLayout bottomSheetLayout, @NonNull ImageView cardMinimize, @NonNull RecyclerView list, @NonNull FragmentContainerView locationsMap, @NonNull ShapeableImageView locationMapImage, @NonNull LinearLayout pepperTextView7, @NonNull PepperButton locationKeepOver, @NonNull PepperTextView radiusText, @NonNull ProgressBar progressBar2, @NonNull PepperButton locationUseMap, @NonNull MaterialCardView mapCard, @NonNull PepperEditText locationSearchInput, @NonNull PepperTextInputLayout pepperTextInputLayout, @NonNull PepperButton refresh, @NonNull PepperTextView locationsEmpty) {
        // Hands every argument on unchanged; whatever the superclass does with them is the only
        // state this binding has.
        super(rootView, locationCard, bottomSheetLayout, cardMinimize, list, locationsMap, locationMapImage, pepperTextView7, locationKeepOver, radiusText, progressBar2, locationUseMap, mapCard, locationSearchInput, pepperTextInputLayout, refresh, locationsEmpty);
    }

    @NonNull
    public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so this method returns the layout root; parent,
        // when given, shapes its layout params, and attaching happens only if asked, with a
        // non-null parent required.
        View root = inflater.inflate(R.layout.fragment_locations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentLocationsBinding bind(@NonNull View rootView) {
        // Each step writes its id here first, so the error path after the block reports the first
        // view that is absent.
        int id;
        missingId: {
            id = R.id.locationCard;
            MaterialCardView locationCard = ViewBindings.findChildViewById(rootView, id);
            if (locationCard == null) {
                break missingId;
            }
            id = R.id.bottomSheetLayout;
            CoordinatorLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }
            id = R.id.cardMinimize;
            ImageView cardMinimize = ViewBindings.findChildViewById(rootView, id);
            if (cardMinimize == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.locationsMap;
            // The map holder is a FragmentContainerView; binding only finds the container and does
            // not add any fragment into it.
            FragmentContainerView locationsMap = ViewBindings.findChildViewById(rootView, id);
            if (locationsMap == null) {
                break missingId;
            }
            id = R.id.locationMapImage;
            ShapeableImageView locationMapImage = ViewBindings.findChildViewById(rootView, id);
            if (locationMapImage == null) {
                break missingId;
            }
            // pepperTextView7 is typed as LinearLayout; the generic lookup casts to the variable's
            // type, so an element of another type there throws ClassCastException instead of
            // breaking to the error path.
            id = R.id.pepperTextView7;
            LinearLayout pepperTextView7 = ViewBindings.findChildViewById(rootView, id);
            if (pepperTextView7 == null) {
                break missingId;
            }
            id = R.id.locationKeepOver;
            PepperButton locationKeepOver = ViewBindings.findChildViewById(rootView, id);
            if (locationKeepOver == null) {
                break missingId;
            }
            id = R.id.radiusText;
            PepperTextView radiusText = ViewBindings.findChildViewById(rootView, id);
            if (radiusText == null) {
                break missingId;
            }
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }
            id = R.id.locationUseMap;
            PepperButton locationUseMap = ViewBindings.findChildViewById(rootView, id);
            if (locationUseMap == null) {
                break missingId;
            }
            id = R.id.mapCard;
            MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
            if (mapCard == null) {
                break missingId;
            }
            id = R.id.locationSearchInput;
            PepperEditText locationSearchInput = ViewBindings.findChildViewById(rootView, id);
            if (locationSearchInput == null) {
                break missingId;
            }
            id = R.id.pepperTextInputLayout;
            PepperTextInputLayout pepperTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (pepperTextInputLayout == null) {
                break missingId;
            }
            id = R.id.refresh;
            PepperButton refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }
            // This layout id uses an underscore, locations_empty, while the argument is named
            // locationsEmpty; it is the last lookup, so reaching the constructor means all sixteen
            // views were found.
            id = R.id.locations_empty;
            PepperTextView locationsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (locationsEmpty == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast, unlike the FrameLayout and
            // LinearLayout roots of the other bindings here.
            return new FragmentLocationsBinding((ConstraintLayout) rootView, locationCard, bottomSheetLayout, cardMinimize, list, locationsMap, locationMapImage, pepperTextView7, locationKeepOver, radiusText, progressBar2, locationUseMap, mapCard, locationSearchInput, pepperTextInputLayout, refresh, locationsEmpty);
        }
        // For example, if the map card is missing, the lookups up to locationUseMap pass, id holds
        // R.id.mapCard, and this resolves it to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
