/*
 * Inflates the vouchers layout and binds its four required children into FragmentVouchersBinding.
 * The views are looked up in a fixed order, and the first one missing stops with a
 * NullPointerException that names its resource. The fragment uses this object as its
 * bindingInflater.
 */
package app.vouchers

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import databinding.FragmentVouchersBinding

object VouchersBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVouchersBinding {
  override fun invoke(
      inflater: LayoutInflater,
      parent: ViewGroup?,
      attachToParent: Boolean
  ): FragmentVouchersBinding {
    // The view is inflated unattached and added by hand, so a null parent with attachToParent true
    // fails at the !! below.
    val view = inflater.inflate(R.layout.app_layout_vouchers_fragment, parent, false)
    if (attachToParent) {
      parent!!.addView(view)
    }
    // Holds the ID currently being looked up, so the exception names the first view that was
    // missing. For example, if button is found but input is absent, it names R.id.input.
    var missingId: Int

    val button = ViewBindings.findChildViewById<View>(view, R.id.button) as PepperButton?
    missingId = R.id.button
    if (button != null) {
      val input = ViewBindings.findChildViewById<View>(view, R.id.input) as PepperEditText?
      missingId = R.id.input
      if (input != null) {
        val layout = ViewBindings.findChildViewById<View>(view, R.id.layout) as PepperTextInputLayout?
        missingId = R.id.layout
        if (layout != null) {
          val label = ViewBindings.findChildViewById<View>(view, R.id.label) as PepperTextView?
          missingId = R.id.label
          if (label != null) {
            // The root has to be a ScrollView, or this cast throws.
            return FragmentVouchersBinding(view as ScrollView, button, input, layout, label)
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(
        missingId))
  }
}
