/*
 * Gives the venue screen typed fields for its views, so callers need no id lookups of their own.
 * The constructor stores the seventeen views it receives and points ten alias fields at those same
 * objects. It then finds eighteen more views under the root through require, which throws when one
 * is absent. The static inflate and bind methods hand their work to FragmentLocationsBinding, but
 * whatever comes back is a LocationsBinding, and this class's only constructor runs the eighteen
 * lookups, so every instance has passed them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.databinding.FragmentLocationsBinding;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of the venue list and map screen (LocationsFragment), layout fragment_locations.xml.
 * LocationsBindingInflater builds it as {@link FragmentLocationsBinding}, passing the views its
 * constructor names; this class looks up the remaining views the screen's helpers read.
 * The helpers name some views twice: the bottom sheet card is locationCard, bottomSheet and
 * cardView; the venue list is list, resultsList and locationsList; the search field is
 * locationSearchInput and searchInput (its layout pepperTextInputLayout and searchInputLayout);
 * the loading bar progressBar2 and progressBar; the empty text locationsEmpty and tvPlaceholder;
 * the map container locationsMap and mapViewContainer; the map switch locationUseMap and mapButton.
 */
public class LocationsBinding implements ViewBinding {
    /**
     * Root of the inflated layout. require searches only among its descendants, so every looked-up
     * view must sit inside it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialCardView locationCard;
    @NonNull
    public final CoordinatorLayout bottomSheetLayout;
    @NonNull
    public final ImageView cardMinimize;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FragmentContainerView locationsMap;
    @NonNull
    public final ShapeableImageView locationMapImage;
    @NonNull
    public final LinearLayout pepperTextView7;
    @NonNull
    public final PepperButton locationKeepOver;
    @NonNull
    public final PepperTextView radiusText;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final PepperButton locationUseMap;
    @NonNull
    public final MaterialCardView mapCard;
    @NonNull
    public final PepperEditText locationSearchInput;
    @NonNull
    public final PepperTextInputLayout pepperTextInputLayout;
    @NonNull
    public final PepperButton refresh;
    @NonNull
    public final PepperTextView locationsEmpty;

    // The same views under the names the screen's helpers use.
    @NonNull
    public final MaterialCardView bottomSheet;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RecyclerView resultsList;
    @NonNull
    public final RecyclerView locationsList;
    @NonNull
    public final PepperEditText searchInput;
    @NonNull
    public final PepperTextInputLayout searchInputLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final PepperTextView tvPlaceholder;
    @NonNull
    public final FragmentContainerView mapViewContainer;
    @NonNull
    public final PepperButton mapButton;

    // Views the inflater does not pass, looked up here.
    @NonNull
    public final FrameLayout contentContainerParent;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final LinearLayout permissionsRationaleContainer;
    @NonNull
    public final FrameLayout topBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout searchCardContainer;
    @NonNull
    public final MaterialCardView searchCard;
    @NonNull
    public final MaterialCardView headerCard;
    @NonNull
    public final PepperButton filterButton;
    @NonNull
    public final MaterialButton showFavsOnlyBtn;
    @NonNull
    public final ImageView infoIcon;
    @NonNull
    public final ImageView locationIv;
    @NonNull
    public final MaterialCardView errorCard;
    @NonNull
    public final ImageView locationButton;
    @NonNull
    public final FrameLayout buttonLayout;
    @NonNull
    public final LinearLayout bottomSheetContent;
    @NonNull
    public final ImageView dragPillIv;
    @NonNull
    public final FrameLayout locationDetails;

    public LocationsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView locationCard, @NonNull CoordinatorLayout bottomSheetLayout, @NonNull ImageView cardMinimize, @NonNull RecyclerView list, @NonNull FragmentContainerView locationsMap, @NonNull ShapeableImageView locationMapImage, @NonNull LinearLayout pepperTextView7, @NonNull PepperButton locationKeepOver, @NonNull PepperTextView radiusText, @NonNull ProgressBar progressBar2, @NonNull PepperButton locationUseMap, @NonNull MaterialCardView mapCard, @NonNull PepperEditText locationSearchInput, @NonNull PepperTextInputLayout pepperTextInputLayout, @NonNull PepperButton refresh, @NonNull PepperTextView locationsEmpty) {
        this.rootView = rootView;
        this.locationCard = locationCard;
        this.bottomSheetLayout = bottomSheetLayout;
        this.cardMinimize = cardMinimize;
        this.list = list;
        this.locationsMap = locationsMap;
        this.locationMapImage = locationMapImage;
        this.pepperTextView7 = pepperTextView7;
        this.locationKeepOver = locationKeepOver;
        this.radiusText = radiusText;
        this.progressBar2 = progressBar2;
        this.locationUseMap = locationUseMap;
        this.mapCard = mapCard;
        this.locationSearchInput = locationSearchInput;
        this.pepperTextInputLayout = pepperTextInputLayout;
        this.refresh = refresh;
        this.locationsEmpty = locationsEmpty;

        // Aliases copy references, not views. Hiding progressBar also hides progressBar2, and an
        // adapter set on resultsList is the one seen through list and locationsList.
        this.bottomSheet = locationCard;
        this.cardView = locationCard;
        this.resultsList = list;
        this.locationsList = list;
        this.searchInput = locationSearchInput;
        this.searchInputLayout = pepperTextInputLayout;
        this.progressBar = progressBar2;
        this.tvPlaceholder = locationsEmpty;
        this.mapViewContainer = locationsMap;
        this.mapButton = locationUseMap;

        // Each lookup searches rootView's descendants and throws NullPointerException naming the
        // id when it is absent, so the layout must contain all eighteen ids. The field's declared
        // type fixes T, so a view of another class gets through require and then fails with
        // ClassCastException at this assignment.
        this.contentContainerParent = require(rootView, R.id.contentContainerParent);
        // The lookups run in the order written, so only the first missing view is reported. For
        // example, if both content and toolbar are absent, the message names content.
        this.content = require(rootView, R.id.content);
        this.permissionsRationaleContainer = require(rootView, R.id.permissionsRationaleContainer);
        this.topBar = require(rootView, R.id.topBar);
        this.toolbar = require(rootView, R.id.toolbar);
        this.searchCardContainer = require(rootView, R.id.searchCardContainer);
        this.searchCard = require(rootView, R.id.searchCard);
        this.headerCard = require(rootView, R.id.headerCard);
        this.filterButton = require(rootView, R.id.filterButton);
        this.showFavsOnlyBtn = require(rootView, R.id.showFavsOnlyBtn);
        this.infoIcon = require(rootView, R.id.infoIcon);
        this.locationIv = require(rootView, R.id.locationIv);
        this.errorCard = require(rootView, R.id.errorCard);
        this.locationButton = require(rootView, R.id.locationButton);
        this.buttonLayout = require(rootView, R.id.buttonLayout);
        this.bottomSheetContent = require(rootView, R.id.bottomSheetContent);
        this.dragPillIv = require(rootView, R.id.dragPillIv);
        this.locationDetails = require(rootView, R.id.locationDetails);
    }

    /** A missing view throws with its resource name, as bind() does. */
    @NonNull
    private static <T extends View> T require(@NonNull View rootView, int id) {
        // findChildViewById checks the root's children and their subtrees, not the root itself. It
        // returns null when nothing matches or when rootView is not a ViewGroup.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, so for R.id.toolbar the text ends
            // in ":id/toolbar" and the message names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Returned as T unchecked. The real type check happens where the caller assigns the result
        // to a typed field.
        return view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout and returns the root the
        // constructor stored.
        return rootView;
    }

    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the caller must add the returned root
        // to a hierarchy itself.
        return FragmentLocationsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static LocationsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Forwards all three arguments unchanged to FragmentLocationsBinding and returns its
        // result as is.
        return FragmentLocationsBinding.inflate(inflater, parent, attachToParent);
    }

    @NonNull
    public static LocationsBinding bind(@NonNull View rootView) {
        // Binds an existing view tree through FragmentLocationsBinding. The result still runs this
        // class's constructor, so rootView must hold all eighteen looked-up ids or
        // NullPointerException follows.
        return FragmentLocationsBinding.bind(rootView);
    }
}
