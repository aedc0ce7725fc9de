/*
 * Builds the location row's binding: it inflates the row layout, finds its six required children
 * by ID in a fixed order and returns the binding only when all of them are present. id tracks the
 * view currently being sought, so a missing child is named in the exception.
 */
package app.locations

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.RvItemLocationBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import com.elnono.base.ui.custom_views.PepperTextView

object RvItemLocationInflater {
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> RvItemLocationBinding = inflate@{ inflater, group, attach ->
        val view = inflater.inflate(2131558628, group, false)
        // With attach true, a null group makes the !! throw.
        if (attach) group!!.addView(view)
        var id = 2131361889
        // The chain stops at the first missing view; the views after it are not looked up.
        val addressText = ViewUtils.findChildViewById(view, 2131361889) as PepperTextView?
        if (addressText != null) {
            id = 2131362190
            val distanceLayout = ViewUtils.findChildViewById(view, 2131362190) as LinearLayout?
            if (distanceLayout != null) {
                id = 2131362191
                val pinView = ViewUtils.findChildViewById(view, 2131362191) as ImageView?
                if (pinView != null) {
                    id = 2131362192
                    val distanceText = ViewUtils.findChildViewById(view, 2131362192) as PepperTextView?
                    if (distanceText != null) {
                        id = 2131362244
                        val checkView = ViewUtils.findChildViewById(view, 2131362244) as ImageView?
                        if (checkView != null) {
                            id = 2131362969
                            val nameText = ViewUtils.findChildViewById(view, 2131362969) as PepperTextView?
                            if (nameText != null) return@inflate RvItemLocationBinding(view as LinearLayout,
                                addressText,
                                distanceLayout,
                                pinView,
                                distanceText,
                                checkView,
                                nameText)
                        }
                    }
                }
            }
        }
        // Example: with every view but checkView present, id is 2131362244 here, and that resource
        // name ends the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
