/*
 * Builds the dob enrollment dialog's binding: inflates the layout, attaches it to the parent only
 * when asked, then looks up the content holder and the action button, throwing if either is
 * absent.
 */
package app.dob

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ContentHolder
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.DialogDobEnrollmentBinding

/**
 * Inflates the date of birth enrollment dialog and binds its views.
 */
object DobBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogDobEnrollmentBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): DialogDobEnrollmentBinding {
        // Inflated with attachToRoot false so the root returned is the layout's own view; when p2
        // is true, p1 must be non-null for the manual addView.
        val view0 = p0.inflate(R.layout.dialog_dob_enrollment, p1, false)
        if (p2) p1!!.addView(view0)
        val id1 = R.id.content_holder
        val view1 = ViewBindings.findChildViewById<View?>(view0, id1)
        if (view1 != null) {
            val binding0 = ContentHolder.bind(view1)
            val id2 = R.id.action_button
            val view2 = ViewBindings.findChildViewById<View?>(view0, id2)
            if (view2 != null) {
                // The root must be a LinearLayout and the button a PepperButton, or these casts
                // throw.
                return DialogDobEnrollmentBinding(view0 as LinearLayout, binding0, view2 as PepperButton)
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(view0.getResources().getResourceName(id2))
            )
        }
        throw NullPointerException("Missing required view with ID: ".plus(view0.getResources().getResourceName(id1)))
    }
}
