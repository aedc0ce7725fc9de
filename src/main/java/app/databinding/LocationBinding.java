/*
 * Binds the venue details layout, a ScrollView holding 17 looked-up views, and exposes them under
 * two sets of names. bind finds each view by id in a fixed order and throws, naming the first
 * missing id. The constructor stores its 18 arguments and then points 13 alias fields at the same
 * objects; four views have no alias. Several ids differ from their field names, so trace a view by
 * its id rather than its field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.elnono.tenants.tenantname.ui.customViews.StaredButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout location.xml: the root and the views its callers read.
 */
public final class LocationBinding implements ViewBinding {
    /**
     * The ScrollView that bind was given, returned by getRoot; bind casts to this type only after
     * every lookup succeeds.
     */
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final PepperTextView locationDetailsAddressText;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final ShapeableImageView locationDetailsCallImage;
    @NonNull
    public final PepperTextView locationDetailsDescriptionTxt;
    /**
     * An AppCompatTextView, unlike the PepperTextView fields, and one of the four views with no
     * alias field.
     */
    @NonNull
    public final AppCompatTextView locationDetailsMembershipHeaderText;
    @NonNull
    public final PepperButton locationDetailsMainButton;
    @NonNull
    public final PepperTextView locationDetailsWebsiteLabelText;
    @NonNull
    public final ShapeableImageView locationDetailsMapImage;
    /**
     * favouriteStar holds this same object, so state set through either name shows on one star.
     */
    @NonNull
    public final StaredButton locationFavouriteButton;
    @NonNull
    public final ShapeableImageView locationDetailsAddressImage;
    /**
     * Bound from id locationDetailsHeaderImage, not from an id named headerImage; no alias points
     * at it.
     */
    @NonNull
    public final AspectRatioImageView headerImage;
    /**
     * A MaterialCardView bound from id locationDetailsAddressMap; no alias points at it.
     */
    @NonNull
    public final MaterialCardView addressMap;
    @NonNull
    public final ShapeableImageView locationDetailsPeppersImage;
    /**
     * No alias field names this image, unlike the other six ShapeableImageView fields.
     */
    @NonNull
    public final ShapeableImageView locationDetailsSeeMoreImage;
    @NonNull
    public final PepperTextView locationDetailsWebsiteText;
    @NonNull
    public final ShapeableImageView locationDetailsWebsiteLinkImage;
    @NonNull
    public final ShapeableImageView locationDetailsWebsiteImage;

    // The same views under the names LocationBinder and TextEllipsisListener use.
    @NonNull
    public final PepperTextView descriptionText;
    @NonNull
    public final StaredButton favouriteStar;

    // The same views under the names LocationBinder, TextEllipsisListener and FragmentRunnable
    // use, matched by what the screen's click listeners do with each view: the read-more label is
    // the main button (it toggles the description), the venue's action buttons go into the header
    // container, the address line opens the map, the phone line dials and the e-mail line writes
    // a mail; each social icon is the image whose click opens that network.
    @NonNull
    public final PepperButton readMoreText;
    /**
     * The same LinearLayout as headerContainer, which bind finds by id
     * locationDetailsHeaderContainerLin.
     */
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final PepperTextView locationPhone;
    @NonNull
    public final PepperTextView locationAddress;
    @NonNull
    public final PepperTextView locationEmail;
    /**
     * The icon aliases are declared as ImageView although their sources are ShapeableImageView, so
     * code reaching the views through these names sees only ImageView methods.
     */
    @NonNull
    public final ImageView twitterIcon;
    @NonNull
    public final ImageView cityMapperIcon;
    @NonNull
    public final ImageView facebookIcon;
    @NonNull
    public final ImageView instagramIcon;
    @NonNull
    public final ImageView uberIcon;
    @NonNull
    public final ImageView foursquareIcon;

    /**
     * Stores the 17 found views, then assigns the 13 alias fields from the same parameters; the
     * aliases add names, not views.
     */
    public LocationBinding(@NonNull ScrollView rootView, @NonNull PepperTextView locationDetailsAddressText, @NonNull LinearLayout headerContainer, @NonNull ShapeableImageView locationDetailsCallImage, @NonNull PepperTextView locationDetailsDescriptionTxt, @NonNull AppCompatTextView locationDetailsMembershipHeaderText, @NonNull PepperButton locationDetailsMainButton, @NonNull PepperTextView locationDetailsWebsiteLabelText, @NonNull ShapeableImageView locationDetailsMapImage, @NonNull StaredButton locationFavouriteButton, @NonNull ShapeableImageView locationDetailsAddressImage, @NonNull AspectRatioImageView headerImage, @NonNull MaterialCardView addressMap, @NonNull ShapeableImageView locationDetailsPeppersImage, @NonNull ShapeableImageView locationDetailsSeeMoreImage, @NonNull PepperTextView locationDetailsWebsiteText, @NonNull ShapeableImageView locationDetailsWebsiteLinkImage, @NonNull ShapeableImageView locationDetailsWebsiteImage) {
        this.rootView = rootView;
        this.locationDetailsAddressText = locationDetailsAddressText;
        this.headerContainer = headerContainer;
        this.locationDetailsCallImage = locationDetailsCallImage;
        this.locationDetailsDescriptionTxt = locationDetailsDescriptionTxt;
        this.locationDetailsMembershipHeaderText = locationDetailsMembershipHeaderText;
        this.locationDetailsMainButton = locationDetailsMainButton;
        this.locationDetailsWebsiteLabelText = locationDetailsWebsiteLabelText;
        this.locationDetailsMapImage = locationDetailsMapImage;
        this.locationFavouriteButton = locationFavouriteButton;
        this.locationDetailsAddressImage = locationDetailsAddressImage;
        this.headerImage = headerImage;
        this.addressMap = addressMap;
        this.locationDetailsPeppersImage = locationDetailsPeppersImage;
        this.locationDetailsSeeMoreImage = locationDetailsSeeMoreImage;
        this.locationDetailsWebsiteText = locationDetailsWebsiteText;
        this.locationDetailsWebsiteLinkImage = locationDetailsWebsiteLinkImage;
        this.locationDetailsWebsiteImage = locationDetailsWebsiteImage;
        // The aliases read the parameters, not the fields, so their order relative to the
        // assignments above does not matter.
        this.descriptionText = locationDetailsDescriptionTxt;
        this.favouriteStar = locationFavouriteButton;
        // LocationBinder puts the venue's address here (the line that opens the map)...
        this.locationPhone = locationDetailsAddressText;
        // ...its phone number here (the line that dials)...
        this.locationAddress = locationDetailsWebsiteText;
        // ...and its e-mail address here (the line that writes a mail).
        this.locationEmail = locationDetailsWebsiteLabelText;
        // Typed PepperButton because its source is the main button, not a text view.
        this.readMoreText = locationDetailsMainButton;
        this.buttonsContainer = headerContainer;
        // Seven parameters share the type ShapeableImageView, so the icon mapping depends only on
        // parameter position; reordering those arguments in bind would move icons without any
        // compile error.
        this.facebookIcon = locationDetailsMapImage;
        this.foursquareIcon = locationDetailsAddressImage;
        this.cityMapperIcon = locationDetailsCallImage;
        this.uberIcon = locationDetailsWebsiteImage;
        this.twitterIcon = locationDetailsWebsiteLinkImage;
        this.instagramIcon = locationDetailsPeppersImage;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the inflater returns the ScrollView root that bind
        // expects, not the parent.
        View root = inflater.inflate(R.layout.location, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static LocationBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out of this labeled block; id then holds the first id not
        // found, in the order below.
        missingId: {
            id = R.id.locationDetailsAddressText;
            // The generic lookup is cast on assignment, so a view with this id but another class
            // throws ClassCastException rather than the missing-view error.
            PepperTextView locationDetailsAddressText = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsAddressText == null) {
                break missingId;
            }
            // The id name differs from the field: locationDetailsHeaderContainerLin fills
            // headerContainer and, through the constructor, buttonsContainer.
            id = R.id.locationDetailsHeaderContainerLin;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.locationDetailsCallImage;
            ShapeableImageView locationDetailsCallImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsCallImage == null) {
                break missingId;
            }
            id = R.id.locationDetailsDescriptionTxt;
            PepperTextView locationDetailsDescriptionTxt = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsDescriptionTxt == null) {
                break missingId;
            }
            id = R.id.locationDetailsMembershipHeaderText;
            AppCompatTextView locationDetailsMembershipHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsMembershipHeaderText == null) {
                break missingId;
            }
            id = R.id.locationDetailsMainButton;
            PepperButton locationDetailsMainButton = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsMainButton == null) {
                break missingId;
            }
            id = R.id.locationDetailsWebsiteLabelText;
            PepperTextView locationDetailsWebsiteLabelText = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsWebsiteLabelText == null) {
                break missingId;
            }
            id = R.id.locationDetailsMapImage;
            ShapeableImageView locationDetailsMapImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsMapImage == null) {
                break missingId;
            }
            id = R.id.locationFavouriteButton;
            StaredButton locationFavouriteButton = ViewBindings.findChildViewById(rootView, id);
            if (locationFavouriteButton == null) {
                break missingId;
            }
            id = R.id.locationDetailsAddressImage;
            ShapeableImageView locationDetailsAddressImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsAddressImage == null) {
                break missingId;
            }
            // Bound from id locationDetailsHeaderImage into headerImage; the id and field names
            // differ.
            id = R.id.locationDetailsHeaderImage;
            AspectRatioImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            // Bound from id locationDetailsAddressMap into addressMap.
            id = R.id.locationDetailsAddressMap;
            MaterialCardView addressMap = ViewBindings.findChildViewById(rootView, id);
            if (addressMap == null) {
                break missingId;
            }
            id = R.id.locationDetailsPeppersImage;
            ShapeableImageView locationDetailsPeppersImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsPeppersImage == null) {
                break missingId;
            }
            id = R.id.locationDetailsSeeMoreImage;
            ShapeableImageView locationDetailsSeeMoreImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsSeeMoreImage == null) {
                break missingId;
            }
            id = R.id.locationDetailsWebsiteText;
            PepperTextView locationDetailsWebsiteText = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsWebsiteText == null) {
                break missingId;
            }
            id = R.id.locationDetailsWebsiteLinkImage;
            ShapeableImageView locationDetailsWebsiteLinkImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsWebsiteLinkImage == null) {
                break missingId;
            }
            id = R.id.locationDetailsWebsiteImage;
            ShapeableImageView locationDetailsWebsiteImage = ViewBindings.findChildViewById(rootView, id);
            if (locationDetailsWebsiteImage == null) {
                break missingId;
            }
            // Reached only when all 17 lookups found a view; the root cast throws
            // ClassCastException if the layout root is not a ScrollView.
            return new LocationBinding((ScrollView) rootView, locationDetailsAddressText, headerContainer, locationDetailsCallImage, locationDetailsDescriptionTxt, locationDetailsMembershipHeaderText, locationDetailsMainButton, locationDetailsWebsiteLabelText, locationDetailsMapImage, locationFavouriteButton, locationDetailsAddressImage, headerImage, addressMap, locationDetailsPeppersImage, locationDetailsSeeMoreImage, locationDetailsWebsiteText, locationDetailsWebsiteLinkImage, locationDetailsWebsiteImage);
        }
        // For example, if locationDetailsWebsiteText is the first view missing, the message names
        // that id in full package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException; bind does not catch it, so it propagates to the caller
        // of inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
