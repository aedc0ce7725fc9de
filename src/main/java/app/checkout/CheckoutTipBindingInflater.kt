/*
 * Inflates the tip chip layout into a FrameTextBinding. It adds the root to container only when
 * attachToParent is set, and throws a NullPointerException naming the label resource if that child
 * is absent. The root must be a FrameLayout.
 */
package app.checkout

import app.R
import app.databinding.FrameTextBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperTextView

object CheckoutTipBindingInflater {
    fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FrameTextBinding { val root = inflater.inflate(R.layout.checkout_adapter_tip, container, false); if (attachToParent) container!!.addView(root); val id = ViewBindings.findChildViewById<PepperTextView>(root, R.id.label) ?: throw NullPointerException("Missing required view with ID: ${root.getResources().getResourceName(R.id.label)}"); return FrameTextBinding(root as FrameLayout, id) }
}
