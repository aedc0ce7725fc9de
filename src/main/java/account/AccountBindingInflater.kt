/*
 * Builds the account screen's view binding from its layout: given an inflater, an optional parent
 * and an attach flag, it returns a FragmentAccountBinding or throws. AccountFragment hands this
 * object to its base class through createBindingFactory. Child views are found by numeric id
 * inside the inflated root, and if any of them is absent, no binding is returned and the error
 * names that id's resource.
 */
package account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import app.databinding.FragmentAccountBinding
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView

object AccountBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAccountBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentAccountBinding {

        // Inflating with attachToRoot false returns the layout's own root, so the lookups below
        // search that root, and attaching is then done by hand. If attach is true and the
        // container is null, the !! throws NullPointerException.
        val rootView = inflater.inflate(R.layout.fragment_account, container, false)
        if (attach) {
            container!!.addView(rootView)
        }

        // Each required child is looked up in turn; the first missing one is reported
        var missingId = 2131361809
        val tvChangeAvatar = ViewBindings.findChildViewById<PepperButton>(rootView, 2131361809)
        if (tvChangeAvatar != null) {
            // missingId is set before every lookup, so a failed lookup leaves its own id here for
            // the error message. For example, if the recycler is absent, the exception names the
            // recycler's resource.
            missingId = 2131361845
            val recyclerSections = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131361845)
            if (recyclerSections != null) {
                missingId = 2131361846
                val btnLogout = ViewBindings.findChildViewById<PepperButton>(rootView, 2131361846)
                if (btnLogout != null) {
                    missingId = 2131361946
                    val profileImage = ViewBindings.findChildViewById<ShapeableImageView>(rootView, 2131361946)
                    if (profileImage != null) {
                        // The root must be a ConstraintLayout. It is cast only after the first
                        // four children are found, and any other root type ends in
                        // ClassCastException instead of the missing-view error. The root fills
                        // both the binding root and the header slot.
                        val header = rootView as ConstraintLayout
                        missingId = 2131362115
                        val loginContainer = ViewBindings.findChildViewById<LinearLayoutCompat>(rootView, 2131362115)
                        if (loginContainer != null) {
                            missingId = 2131362119
                            val tvLogin = ViewBindings.findChildViewById<PepperTextView>(rootView, 2131362119)
                            if (tvLogin != null) {
                                missingId = 2131362120
                                val identityProviderIcon =
                                    ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131362120)
                                if (identityProviderIcon != null) {
                                    missingId = 2131362290
                                    val tvName = ViewBindings.findChildViewById<CustomFontTextView>(rootView, 2131362290)
                                    if (tvName != null) {
                                        return FragmentAccountBinding(
                                            header, tvChangeAvatar, recyclerSections, btnLogout, profileImage,
                                            header, loginContainer, tvLogin, identityProviderIcon, tvName
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
