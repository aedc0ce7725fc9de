/*
 * Inflates the activation layout and wraps its root and five required child views in an
 * ActivationBinding, as a function object the fragment returns from bindingInflater(). The root is
 * always inflated detached and is added to the parent afterwards only when attach is true. If any
 * required child id is not found, inflation stops with a NullPointerException that names the
 * resource.
 */
package activation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.R
import app.databinding.ActivationBinding

object ActivationBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivationBinding {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attach: Boolean,
    ): ActivationBinding {
        // Passing false for attachToRoot makes inflate return the layout root itself rather than
        // the parent, and the LinearLayout cast below relies on that; viewGroup still supplies the
        // layout params.
        val root = layoutInflater.inflate(R.layout.activation, viewGroup, false)
        if (attach) {
            // The non-null assertion means attach=true with a null parent throws here, before any
            // child lookup.
            viewGroup!!.addView(root)
        }

        return root.run {
            // Arguments are positional and must follow the constructor order: root, textView,
            // button, messageView, otpInput, secondaryButton. A found view of the wrong class
            // fails the cast, and the resource name is resolved only to build the exception
            // message.
            ActivationBinding(
                root as LinearLayout,
                ViewBindings.findChildViewById<View>(this, R.id.textView) as PepperTextView? ?: resources.getResourceName(R.id.textView).let { missingId ->
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                },
                ViewBindings.findChildViewById<View>(this, R.id.button) as PepperButton? ?: resources.getResourceName(R.id.button).let { missingId ->
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                },
                ViewBindings.findChildViewById<View>(this, R.id.messageView) as PepperTextView? ?: resources.getResourceName(R.id.messageView).let { missingId ->
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                },
                ViewBindings.findChildViewById<View>(this, R.id.otpInput) as OTPInputView? ?: resources.getResourceName(R.id.otpInput).let { missingId ->
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                },
                ViewBindings.findChildViewById<View>(this, R.id.secondaryButton) as PepperButton? ?: resources.getResourceName(R.id.secondaryButton).let { missingId ->
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                },
            )
        }
    }
}
