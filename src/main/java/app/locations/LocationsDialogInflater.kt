/*
 * Builds the dialog's view binding by hand. It inflates the layout, then looks up each required
 * child by ID in a fixed order, and each lookup runs only if the one before it found its view. id
 * always holds the ID currently being sought, so when a lookup fails the exception names that
 * view's resource; the binding is built only when all seven views are found.
 */
package app.locations

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogLocationsBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView

object LocationsDialogInflater {
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> DialogLocationsBinding = inflate@{ inflater, group, attach ->
        val view = inflater.inflate(2131558470, group, false)
        if (attach) group!!.addView(view)
        var id = 2131361971
        // Example: if the subtitle and action button are found but the icon is not, id is
        // 2131362365 when the checks fall through, and that resource name is reported.
        val subtitleText = ViewUtils.findChildViewById(view, 2131361971) as PepperTextView?
        if (subtitleText != null) {
            id = 2131362019
            val actionButton = ViewUtils.findChildViewById(view, 2131362019) as PepperButton?
            if (actionButton != null) {
                id = 2131362365
                val inaccurateLocationIcon = ViewUtils.findChildViewById(view, 2131362365) as ShapeableImageView?
                if (inaccurateLocationIcon != null) {
                    id = 2131362437
                    val locationsList = ViewUtils.findChildViewById(view, 2131362437) as RecyclerView?
                    if (locationsList != null) {
                        id = 2131362446
                        val mapContainer = ViewUtils.findChildViewById(view, 2131362446) as FragmentContainerView?
                        if (mapContainer != null) {
                            id = 2131362655
                            val pickAnotherButton = ViewUtils.findChildViewById(view, 2131362655) as PepperButton?
                            if (pickAnotherButton != null) {
                                id = 2131362969
                                val titleText = ViewUtils.findChildViewById(view, 2131362969) as PepperTextView?
                                if (titleText != null) return@inflate DialogLocationsBinding(view as LinearLayout,
                                    subtitleText,
                                    actionButton,
                                    inaccurateLocationIcon,
                                    locationsList,
                                    mapContainer,
                                    pickAnotherButton,
                                    titleText)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a view of the wrong type throws
        // ClassCastException at its own cast instead.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
