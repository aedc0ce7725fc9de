/*
 * Inflates the verified-login layout and assembles its view binding. The root is inflated
 * unattached and added to the parent only when attachToParent is true, so parent must be non-null
 * in that case. The six child views are looked up by id and cast to their expected types. A
 * missing view throws NullPointerException through the error helper, and a view of another type
 * fails the cast. The root itself must be a ScrollView, or its cast throws ClassCastException.
 */
package app.login.ui

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentVerifiedLoginBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout

object FragmentVerifiedLoginBindingInflater : (
    LayoutInflater, ViewGroup?, Boolean
) -> FragmentVerifiedLoginBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentVerifiedLoginBinding {
        val root =
            inflater.inflate(2131558529, parent, false)

        if (attachToParent) {
            parent!!.addView(root)
        }

        val loginAsTkvProvider =
            ViewBindings.findChildViewById<View>(root, R.id.subtitleText) as PepperTextView?
                ?: root.error(2131361971)

        val otpInfoProvider =
            ViewBindings.findChildViewById<View>(root, R.id.otpInfoProvider) as PepperTextView?
                ?: root.error(2131362068)
        val scrollView = root as ScrollView
        val verificationLength =
            ViewBindings.findChildViewById<View>(root, R.id.verificationLength) as PepperButton?
                ?: root.error(2131362438)
        val otpView =
            ViewBindings.findChildViewById<View>(root, R.id.otpView) as OTPInputView?
                ?: root.error(2131362589)
        val passwordInput =
            ViewBindings.findChildViewById<View>(root, R.id.line2) as PepperEditText?
                ?: root.error(2131362613)
        val forgotPasswordUrl =
            ViewBindings.findChildViewById<View>(root, R.id.forgotPasswordUrl) as PepperTextInputLayout?
                ?: root.error(2131362614)

        return FragmentVerifiedLoginBinding(
            scrollView,
            loginAsTkvProvider,
            otpInfoProvider,
            verificationLength,
            otpView,
            passwordInput,
            forgotPasswordUrl
        )
    }

    /**
     * Returns Nothing so it can sit on the right of each elvis operator. getResourceName throws
     * Resources.NotFoundException for an unknown id.
     */
    private fun View.error(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
