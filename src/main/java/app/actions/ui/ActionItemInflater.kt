/*
 * Inflates the action list row layout and builds its RvItemActionBinding, checking that each
 * required child view exists. The class is itself a function of (inflater, parent, attach), so the
 * shared INFLATE_ACTION_ITEM instance can be handed to BaseViewHolder as its inflate step. A
 * failed lookup ends in an exception that names the missing view.
 */
package app.actions.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.RvItemActionBinding
import com.elnono.tenants.tenantname.ui.customViews.IconTextView

/**
 * A function to inflate ViewBinding(s)
 */

class ActionItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemActionBinding {

    companion object {
        /**
         * The class has no fields, so every holder reuses this one instance.
         */
        val INFLATE_ACTION_ITEM = ActionItemInflater()
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RvItemActionBinding {
        // The view is inflated unattached and added by hand below, so with attachToParent true the
        // parent must be non-null or the !! throws.
        val view = inflater.inflate(R.layout.rv_item_action, parent, false)
        if(attachToParent){
            parent!!.addView(view)
        }
        // Id of the first required child that was not found
        var missingId = R.id.tvTitle
        // The lookups nest so missingId always holds the view being searched for: if tvTitle and
        // itvActionTitle are found but tvDescription is not, the exception reports tvDescription.
        val tvTitle = ViewBindings.findChildViewById<PepperTextView>(view, R.id.tvTitle)
        if (tvTitle != null) {
            missingId = R.id.itvActionTitle
            val itvActionTitle = ViewBindings.findChildViewById<IconTextView>(view, R.id.itvActionTitle)
            if (itvActionTitle != null) {
                missingId = R.id.tvDescription
                val tvDescription = ViewBindings.findChildViewById<PepperTextView>(view, R.id.tvDescription)
                if (tvDescription != null) {
                    missingId = R.id.ivRightArrow
                    val ivRightArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRightArrow)
                    if (ivRightArrow != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return RvItemActionBinding(view as ConstraintLayout, tvTitle, itvActionTitle, tvDescription, ivRightArrow)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
