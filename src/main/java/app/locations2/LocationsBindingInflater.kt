/*
 * Inflates the locations layout and builds its view binding, resolving each required child view by
 * id. The layout is always inflated unattached and is added to the parent afterwards only when
 * attachment is requested.
 */
package app.locations2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentLocationsBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

object LocationsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLocationsBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentLocationsBinding {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which the ConstraintLayout cast below needs.
        val root = p1.inflate(R.layout.fragment_locations, p2, false)
        if (p3) {
            // Requesting attachment with a null parent throws here.
            p2!!.addView(root)
        }
        // Arguments are positional and must follow the binding constructor's order. A root that is
        // not a ConstraintLayout throws ClassCastException.
        return FragmentLocationsBinding(
            root as ConstraintLayout,
            root.require<MaterialCardView>(R.id.locationCard),
            root.require<CoordinatorLayout>(R.id.bottomSheetLayout),
            root.require<ImageView>(R.id.cardMinimize),
            root.require<RecyclerView>(R.id.list),
            root.require<FragmentContainerView>(R.id.locationsMap),
            root.require<ShapeableImageView>(R.id.locationMapImage),
            root.require<LinearLayout>(R.id.pepperTextView7),
            root.require<PepperButton>(R.id.locationKeepOver),
            root.require<PepperTextView>(R.id.radiusText),
            root.require<ProgressBar>(R.id.progressBar2),
            root.require<PepperButton>(R.id.locationUseMap),
            root.require<MaterialCardView>(R.id.mapCard),
            root.require<PepperEditText>(R.id.locationSearchInput),
            root.require<PepperTextInputLayout>(R.id.pepperTextInputLayout),
            root.require<PepperButton>(R.id.refresh),
            root.require<PepperTextView>(R.id.locations_empty),
        )
    }

    /**
     * Fails at inflation with the missing id's resource name, so a layout that drops or renames a
     * view is reported immediately.
     */
    private fun <T : View> View.require(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }
}
