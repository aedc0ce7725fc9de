package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import app.databinding.FragmentEnterDobBinding
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R

/**
 * Builds the enter-DOB view binding. It inflates the layout without attaching it, adds the root to
 * the container only if asked, then looks up four required child views. These are passed to the
 * binding in the order root, picker, title, subtitle, button. If any child is missing, it throws a
 * NullPointerException whose message names a resource.
 */
object FragmentEnterDobBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentEnterDobBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): FragmentEnterDobBinding {
        // Inflating with attach set to false returns the layout's own root rather than the
        // container, so the LinearLayout cast below holds in both modes.
        val view = inflater.inflate(2131558494, container, false)
        // If attachToParent is true while container is null, the !! throws a NullPointerException.
        if (attachToParent) container!!.addView(view)
        return FragmentEnterDobBinding(
            view as LinearLayout,
            ViewBindings.findChildViewById<View>(view, R.id.datePicker) as DatePicker? ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362137)}"
            ),
            ViewBindings.findChildViewById<View>(view, R.id.dateTitle) as PepperTextView? ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362138)}"
            ),
            ViewBindings.findChildViewById<View>(view, R.id.dateSubtitle) as PepperTextView? ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362142)}"
            ),
            ViewBindings.findChildViewById<View>(view, R.id.submitDobButton) as PepperButton? ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(2131362893)}"
            )
        )
    }
}
