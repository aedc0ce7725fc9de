/*
 * Builds the location screen's LocationBinding from R.layout.location. It inflates the layout,
 * attaches it to the parent only on request, then looks up each required child by id in a fixed
 * order. The first missing child stops the lookups, and the method throws a NullPointerException
 * naming that child's resource. Only when every child is found is the binding returned.
 */
package app.location.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.databinding.LocationBinding
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView
import com.elnono.tenants.tenantname.ui.customViews.StaredButton

object LocationsDetailsInflater : Function3<LayoutInflater, ViewGroup?, Boolean, LocationBinding> {
    /**
     * p1 is the inflater, p2 the optional parent and p3 whether to attach to it.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): LocationBinding {
        // Inflated without attaching so that the parent's layout params still apply; attaching
        // happens on the next line, and only when p3 is true.
        val root = p1.inflate(R.layout.location, p2, false)
        // Asking to attach without a parent throws a NullPointerException from p2!!.
        if (p3) p2!!.addView(root)
        // Id of the view looked up last; reported when that view is missing
        var id = R.id.locationDetailsAddressText
        // A failed lookup returns from this labelled block, not from invoke, so the code after the
        // block runs only when a view is missing; the successful path returns the binding from
        // inside the block.
        run missing@{
            val addressText = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@missing
            // id is updated before each lookup, so after a failure it holds the id that was not
            // found.
            id = R.id.locationDetailsHeaderContainerLin
            val headerContainer = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@missing
            id = R.id.locationDetailsCallImage
            val callImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            id = R.id.locationDetailsDescriptionTxt
            val descriptionText = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@missing
            id = R.id.locationDetailsMembershipHeaderText
            val membershipHeaderText = ViewBindings.findChildViewById<AppCompatTextView>(root, id) ?: return@missing
            id = R.id.locationDetailsMainButton
            val mainButton = ViewBindings.findChildViewById<PepperButton>(root, id) ?: return@missing
            id = R.id.locationDetailsWebsiteLabelText
            val websiteLabelText = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@missing
            id = R.id.locationDetailsMapImage
            val mapImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            id = R.id.locationFavouriteButton
            val favouriteButton = ViewBindings.findChildViewById<StaredButton>(root, id) ?: return@missing
            id = R.id.locationDetailsAddressImage
            val addressImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            id = R.id.locationDetailsHeaderImage
            val headerImage = ViewBindings.findChildViewById<AspectRatioImageView>(root, id) ?: return@missing
            id = R.id.locationDetailsAddressMap
            val addressMap = ViewBindings.findChildViewById<MaterialCardView>(root, id) ?: return@missing
            id = R.id.locationDetailsPeppersImage
            val peppersImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            id = R.id.locationDetailsIconsFlexbox
            // The flexbox is only checked for presence; the binding does not receive it.
            ViewBindings.findChildViewById<FlexboxLayout>(root, id) ?: return@missing
            id = R.id.locationDetailsSeeMoreImage
            val seeMoreImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            id = R.id.locationDetailsWebsiteText
            val websiteText = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@missing
            id = R.id.locationDetailsWebsiteLinkImage
            val websiteLinkImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            id = R.id.locationDetailsWebsiteImage
            val websiteImage = ViewBindings.findChildViewById<ShapeableImageView>(root, id) ?: return@missing
            // The root is cast to ScrollView, so a layout with another root type throws
            // ClassCastException; the arguments follow the LocationBinding constructor's order,
            // not the lookup order.
            return LocationBinding(
                root as ScrollView,
                addressText,
                headerContainer,
                callImage,
                descriptionText,
                membershipHeaderText,
                mainButton,
                websiteLabelText,
                mapImage,
                favouriteButton,
                addressImage,
                headerImage,
                addressMap,
                peppersImage,
                seeMoreImage,
                websiteText,
                websiteLinkImage,
                websiteImage
            )
        }
        // getResourceName gives the package:type/entry form, so a missing call image reports
        // "Missing required view with ID: <package>:id/locationDetailsCallImage".
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
