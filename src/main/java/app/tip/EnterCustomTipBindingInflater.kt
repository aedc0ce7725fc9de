/*
 * Inflates the custom tip dialog layout and binds its two buttons, amount input, input layout and
 * title, looked up in that order. The root is inflated detached and attached to the parent only on
 * request. The first child not found stops the chain and raises an exception that names it, so a
 * returned binding holds all five views.
 */
package app.tip

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.DialogEnterCustomTipBinding
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText

object EnterCustomTipBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogEnterCustomTipBinding {
  override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): DialogEnterCustomTipBinding {
    val root = p1.inflate(R.layout.dialog_enter_custom_tip, p2, false)
    // p2 must be non-null when p3 is true, or the !! throws.
    if (p3) {
      p2!!.addView(root)
    }
    // id is updated before each lookup so the error below reports the view that failed.
    var id = 2131361929
    val confirmButton = ViewBindings.findChildViewById<PepperButton>(root, 2131361929)
    if (confirmButton != null) {
      id = 2131362019
      val cancelButton = ViewBindings.findChildViewById<PepperButton>(root, 2131362019)
      if (cancelButton != null) {
        id = 2131362131
        val amountInput = ViewBindings.findChildViewById<MoneyEditText>(root, 2131362131)
        if (amountInput != null) {
          id = 2131362132
          val amountLayout = ViewBindings.findChildViewById<TextInputLayout>(root, 2131362132)
          if (amountLayout != null) {
            id = 2131362969
            val titleView = ViewBindings.findChildViewById<CustomFontTextView>(root, 2131362969)
            if (titleView != null) {
              // The root must be a LinearLayout, or the cast throws.
              return DialogEnterCustomTipBinding(
                root as LinearLayout, confirmButton, cancelButton, amountInput, amountLayout, titleView
              )
            }
          }
        }
      }
    }
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
