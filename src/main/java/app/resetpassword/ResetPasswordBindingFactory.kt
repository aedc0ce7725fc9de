/*
 * Inflates the reset-password layout and builds a FragmentResetPasswordBinding from its root and
 * five required children, which are looked up one after another in a fixed order. It is a
 * stateless function object, so the fragment can hand it over directly as its binding factory. If
 * any required child is absent, the lookup stops at that child and a NullPointerException names
 * its resource id.
 */
package app.resetpassword

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentResetPasswordBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout

object ResetPasswordBindingFactory : (LayoutInflater, ViewGroup?, Boolean) -> FragmentResetPasswordBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentResetPasswordBinding {
        // The layout is inflated with attachToParent false and the root is added by hand
        // afterwards, so the root is returned either way; when the flag is true, viewGroup must be
        // non-null or the !! throws.
        val root = layoutInflater.inflate(R.layout.fragment_reset_password, viewGroup, false)
        if (attachToParent) {
            viewGroup!!.addView(root)
        }
        // Id of the first required child that could not be found
        var missingId = R.id.textView
        val pepperTextView = ViewBindings.findChildViewById<PepperTextView>(root, R.id.textView)
        if (pepperTextView != null) {
            // The layout root must be a ScrollView, otherwise this cast throws ClassCastException
            // before any later child is looked up.
            val scrollView = root as ScrollView
            // checkedId is moved forward before each lookup, so when a lookup returns null it
            // still holds that child's id; for example, a missing edit text leaves it at
            // R.id.edit_text.
            var checkedId = R.id.otp_input_view
            val otpInputView = ViewBindings.findChildViewById<OTPInputView>(root, R.id.otp_input_view)
            if (otpInputView != null) {
                checkedId = R.id.edit_text
                val pepperEditText = ViewBindings.findChildViewById<PepperEditText>(root, R.id.edit_text)
                if (pepperEditText != null) {
                    checkedId = R.id.input_layout
                    val pepperTextInputLayout = ViewBindings.findChildViewById<PepperTextInputLayout>(root, R.id.input_layout)
                    if (pepperTextInputLayout != null) {
                        checkedId = R.id.button
                        val pepperButton = ViewBindings.findChildViewById<PepperButton>(root, R.id.button)
                        if (pepperButton != null) {
                            return FragmentResetPasswordBinding(scrollView, pepperTextView, otpInputView, pepperEditText, pepperTextInputLayout, pepperButton)
                        }
                    }
                }
            }
            // This line is reached only when one of the four later lookups failed, and copying
            // checkedId makes the error name that child; a missing text view skips this block and
            // keeps the initial missingId.
            missingId = checkedId
        }
        // The numeric id is resolved to its full resource name so the exception message is
        // readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
