/*
 * Builds the onboarding screen's view binding. It inflates the layout, attaches it to the parent
 * only on request, then looks up six required children by fixed ids. It fails with the missing
 * view's resource name if any child is absent.
 */
package app.credentials

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentOnboardingBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperGoogleSignInButton

object OnboardingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding {
    override fun invoke(p: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentOnboardingBinding {
        // Inflating with attachToRoot false makes inflate return the layout root itself rather
        // than the parent, which the binding needs.
        val view = p.inflate(R.layout.fragment_onboarding, p2, false)
        if (p3) {
            // Callers must pass a parent when p3 is true; a null parent fails here on the non-null
            // assertion.
            p2!!.addView(view)
        }
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131362090
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362090)
        if (card != null) {
            id = 2131362240
            val space = ViewBindings.findChildViewById<Space>(view, 2131362240)
            if (space != null) {
                id = 2131362307
                val googleSignInButton = ViewBindings.findChildViewById<PepperGoogleSignInButton>(view, 2131362307)
                if (googleSignInButton != null) {
                    id = 2131362796
                    val primaryAuthButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362796)
                    if (primaryAuthButton != null) {
                        id = 2131362798
                        val secondaryAuthButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362798)
                        if (secondaryAuthButton != null) {
                            id = 2131362801
                            val textButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362801)
                            if (textButton != null) {
                                // The inflated root is cast to ConstraintLayout, so a layout with
                                // a different root type would throw ClassCastException.
                                return FragmentOnboardingBinding(
                                    view as ConstraintLayout,
                                    card,
                                    space,
                                    googleSignInButton,
                                    primaryAuthButton,
                                    secondaryAuthButton,
                                    textButton
                                )
                            }
                        }
                    }
                }
            }
        }
        // Turns the id left by the last failed lookup into its full resource name for the message;
        // an id unknown to the resources would throw instead.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
