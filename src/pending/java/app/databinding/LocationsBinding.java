package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout locations.xml: the root and the views its callers read.
 * no constructor call: fields and types from callers' names
 */
public final class LocationsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperEditText bottomSheet;
    @NonNull
    public final FrameLayout buttonLayout;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final MaterialCardView errorCard;
    @NonNull
    public final PepperButton filterButton;
    @NonNull
    public final MaterialCardView headerCard;
    @NonNull
    public final PepperButton locationButton;
    @NonNull
    public final View locationDetails;
    @NonNull
    public final PepperButton mapButton;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final MaterialCardView searchCard;
    @NonNull
    public final PepperEditText searchInput;
    @NonNull
    public final TextInputLayout searchInputLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout topBar;

    public LocationsBinding(@NonNull FrameLayout rootView, @NonNull PepperEditText bottomSheet, @NonNull FrameLayout buttonLayout, @NonNull FrameLayout content, @NonNull MaterialCardView errorCard, @NonNull PepperButton filterButton, @NonNull MaterialCardView headerCard, @NonNull PepperButton locationButton, @NonNull View locationDetails, @NonNull PepperButton mapButton, @NonNull RecyclerView resultsList, @NonNull MaterialCardView searchCard, @NonNull PepperEditText searchInput, @NonNull TextInputLayout searchInputLayout, @NonNull Toolbar toolbar, @NonNull FrameLayout topBar) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.buttonLayout = buttonLayout;
        this.content = content;
        this.errorCard = errorCard;
        this.filterButton = filterButton;
        this.headerCard = headerCard;
        this.locationButton = locationButton;
        this.locationDetails = locationDetails;
        this.mapButton = mapButton;
        this.resultsList = resultsList;
        this.searchCard = searchCard;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.toolbar = toolbar;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.locations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static LocationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottomSheet;
            PepperEditText bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }
            id = R.id.buttonLayout;
            FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.errorCard;
            MaterialCardView errorCard = ViewBindings.findChildViewById(rootView, id);
            if (errorCard == null) {
                break missingId;
            }
            id = R.id.filterButton;
            PepperButton filterButton = ViewBindings.findChildViewById(rootView, id);
            if (filterButton == null) {
                break missingId;
            }
            id = R.id.headerCard;
            MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
            if (headerCard == null) {
                break missingId;
            }
            id = R.id.locationButton;
            PepperButton locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }
            id = R.id.locationDetails;
            View locationDetails = ViewBindings.findChildViewById(rootView, id);
            if (locationDetails == null) {
                break missingId;
            }
            id = R.id.mapButton;
            PepperButton mapButton = ViewBindings.findChildViewById(rootView, id);
            if (mapButton == null) {
                break missingId;
            }
            id = R.id.resultsList;
            RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }
            id = R.id.searchCard;
            MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }
            id = R.id.searchInput;
            PepperEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.searchInputLayout;
            TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchInputLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.topBar;
            FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            return new LocationsBinding((FrameLayout) rootView, bottomSheet, buttonLayout, content, errorCard, filterButton, headerCard, locationButton, locationDetails, mapButton, resultsList, searchCard, searchInput, searchInputLayout, toolbar, topBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
