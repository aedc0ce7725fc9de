/*
 * Builds a view binding from a layout: it inflates the layout, attaches it when asked, then looks
 * up each required child view by id in a fixed order. The first lookup that fails ends the search,
 * and the id recorded just before that lookup is turned into a resource name for the exception
 * message. When every view is found, the binding is built from the root and the found views.
 */
package app.credential.secondary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import app.databinding.SecondaryCredentialBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.otp_input.OTPInputView
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout

object SecondaryCredentialInflater : Function3<LayoutInflater, ViewGroup?, Boolean, SecondaryCredentialBinding> {
    /**
     * With isAttached true, viewGroup must not be null, or the !! throws.
     */
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, isAttached: Boolean): SecondaryCredentialBinding {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters;
        // attaching is done by hand just below.
        val root = layoutInflater.inflate(2131558486, viewGroup, false)
        if (isAttached)
            viewGroup!!.addView(root)
        // id of the view that is looked up; reported when it is missing
        var id = 2131362083
        // Each return@run leaves only this block and falls through to the error below. The return
        // of the binding inside it returns from invoke itself, because run is inline.
        run {
            val headerView = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            // id is reassigned before every lookup, so on failure it names the view being searched
            // for; moving a lookup away from its assignment would misreport the missing view.
            id = 2131362868
            // Some views, this one included, are only required to exist and are not passed to the
            // binding.
            ViewBindings.findChildViewById<Barrier>(root, id) ?: return@run
            id = 2131362869
            val codeContainer = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = 2131362870
            val submitButton = ViewBindings.findChildViewById<PepperButton>(root, id) ?: return@run
            id = 2131362871
            val titleTextView = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = 2131362872
            val step1Container = ViewBindings.findChildViewById<Group>(root, id) ?: return@run
            id = 2131362873
            val credentialField = ViewBindings.findChildViewById<PepperEditText>(root, id) ?: return@run
            id = 2131362874
            ViewBindings.findChildViewById<PepperTextInputLayout>(root, id) ?: return@run
            id = 2131362875
            val nextContainer = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = 2131362876
            val step1ProgressContainer = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@run
            id = 2131362877
            val step1Progress = ViewBindings.findChildViewById<ProgressBar>(root, id) ?: return@run
            id = 2131362878
            val step1SubHeaderTextView = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = 2131362879
            val resendButton = ViewBindings.findChildViewById<PepperButton>(root, id) ?: return@run
            id = 2131362880
            val step2HeaderTextView = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = 2131362881
            val step2Container = ViewBindings.findChildViewById<Group>(root, id) ?: return@run
            id = 2131362882
            val codeField = ViewBindings.findChildViewById<OTPInputView>(root, id) ?: return@run
            id = 2131362883
            val codeSubHeaderTextView = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = 2131362884
            val step2ProgressContainer = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@run
            id = 2131362885
            val step2Progress = ViewBindings.findChildViewById<ProgressBar>(root, id) ?: return@run
            id = 2131362886
            val resendButton2 = ViewBindings.findChildViewById<PepperButton>(root, id) ?: return@run
            id = 2131362887
            val footerTextView = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            // From here the ids come from the R class rather than literal numbers, but lookup and
            // failure work the same way.
            id = com.elnono.tenants.tenantname.R.id.credentialLabel
            val credentialLabel = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = com.elnono.tenants.tenantname.R.id.codeLabel
            val codeLabel = ViewBindings.findChildViewById<PepperTextView>(root, id) ?: return@run
            id = com.elnono.tenants.tenantname.R.id.credentialUnderline
            val credentialUnderline = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = com.elnono.tenants.tenantname.R.id.codeUnderline
            val codeUnderline = ViewBindings.findChildViewById<View>(root, id) ?: return@run
            id = com.elnono.tenants.tenantname.R.id.cancelButton
            val cancelButton = ViewBindings.findChildViewById<PepperButton>(root, id) ?: return@run
            // The root is cast to ConstraintLayout, so the layout's top-level view must be one;
            // the argument order must match the binding's constructor.
            return SecondaryCredentialBinding(root as ConstraintLayout, headerView, codeContainer, submitButton, titleTextView, step1Container, credentialField, nextContainer, step1ProgressContainer, step1Progress, step1SubHeaderTextView, resendButton, step2HeaderTextView, step2Container, codeField, codeSubHeaderTextView, step2ProgressContainer, step2Progress, resendButton2, footerTextView, credentialLabel, codeLabel, credentialUnderline, codeUnderline, cancelButton)
        }
        // Reached only after a failed lookup; the numeric id is turned into its resource name so
        // the message names the missing view.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
