/*
 * Inflates the tip-amount dialog layout and builds DialogDefaultTipAmountBinding from it, looking
 * up the picker, the confirm button and the title by id in a fixed order. The id variable always
 * holds the id currently being looked up, so a failed lookup reports that view's resource name in
 * a NullPointerException.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.databinding.DialogDefaultTipAmountBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker

object DefaultTipAmountBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, DialogDefaultTipAmountBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): DialogDefaultTipAmountBinding {
        // The view is inflated unattached and added afterwards, so it stays the binding root
        // either way; if attachToParent is true and group is null, the !! operator throws.
        val view = inflater.inflate(2131558466, group, false)
        if (attachToParent) {
            group!!.addView(view)
        }
        var id = 2131361912
        val tipPicker = ViewBindings.findChildViewById<ExtendedNumberPicker>(view, 2131361912)
        if (tipPicker != null) {
            id = 2131362782
            val confirmButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362782)
            if (confirmButton != null) {
                id = 2131362969
                val titleText = ViewBindings.findChildViewById<PepperTextView>(view, 2131362969)
                if (titleText != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed, and
                    // any other root type throws ClassCastException.
                    return DialogDefaultTipAmountBinding(view as LinearLayout, tipPicker, confirmButton, titleText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
