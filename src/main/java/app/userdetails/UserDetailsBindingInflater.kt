/*
 * Builds the user details screen's view binding by hand: invoke inflates the layout and hands its
 * root to bind, which looks up each required child by ID and passes them to the binding's
 * constructor. The object is itself a (LayoutInflater, ViewGroup?, Boolean) function, so it can be
 * passed wherever such an inflate function is expected. A missing view makes bind throw a
 * NullPointerException that names the resource, so a layout that drops or renames an ID fails when
 * the binding is built rather than at first use.
 */
package app.userdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentUserDetailsBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout

/**
 * Holds no state, so one object serves every fragment instance; each invoke call inflates a fresh
 * view tree.
 */
object UserDetailsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserDetailsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentUserDetailsBinding {
        // The layout is inflated with attachToRoot false so that the root view, not the container,
        // is returned; the container is still passed so the root's layout params are generated
        // from it.
        val root: View = inflater.inflate(R.layout.fragment_user_details, container, false)
        if (attachToRoot) {
            // Attaching is done by hand afterwards; with attachToRoot true and a null container
            // the !! throws a NullPointerException.
            container!!.addView(root)
        }
        return bind(root)
    }

    /**
     * Takes a root that is already inflated and returns the binding without inflating anything;
     * ViewBindings.findChildViewById searches the root's descendants, not the root itself.
     */
    fun bind(view: View): FragmentUserDetailsBinding {
        val R_id_addSecondaryCredentialBtn: Int = R.id.addSecondaryCredentialBtn
        // Each ID is held in a local so the same value feeds both the lookup and the error
        // message, which reports the resource name of the missing ID instead of its number.
        val PepperButton_addSecondaryCredentialBtn = ViewBindings.findChildViewById<PepperButton>(view, R_id_addSecondaryCredentialBtn)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_addSecondaryCredentialBtn)}")
        val R_id_dateOfBirth = R.id.dateOfBirth
        // Edit fields and the text input layouts that wrap them are looked up as separate views,
        // so the layout must give both the inner field and its wrapper an ID.
        val PepperEditText_dateOfBirth = ViewBindings.findChildViewById<PepperEditText>(view, R_id_dateOfBirth)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_dateOfBirth)}")
        val R_id_dateOfBirthLayout = R.id.dateOfBirthLayout
        val PepperTextInputLayout_dateOfBirthLayout =
            ViewBindings.findChildViewById<PepperTextInputLayout>(
                view,
                R_id_dateOfBirthLayout
            )
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_dateOfBirthLayout)}")
        val R_id_pane = R.id.pane
        ViewBindings.findChildViewById<ScrollView>(view, R_id_pane)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_pane)}")
        val R_id_deleteAccountBtn = R.id.deleteAccountBtn
        val PepperTextView_deleteAccountBtn = ViewBindings.findChildViewById<PepperTextView>(view, R_id_deleteAccountBtn)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_deleteAccountBtn)}")
        val R_id_externalMemberNumberEt = R.id.externalMemberNumberEt
        // The member number field is typed as the plain Material TextInputEditText, unlike the
        // other edit fields; a view of another type under this ID makes the cast fail with
        // ClassCastException.
        val TextInputEditText_externalMemberNumberEt = ViewBindings.findChildViewById<TextInputEditText>(view, R_id_externalMemberNumberEt)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_externalMemberNumberEt)}")
        val R_id_externalMemberNumberEtLay = R.id.externalMemberNumberEtLay
        val PepperTextInputLayout_externalMemberNumberEtLay =
            ViewBindings.findChildViewById<PepperTextInputLayout>(
                view,
                R_id_externalMemberNumberEtLay
            )
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_externalMemberNumberEtLay)}")
        val R_id_firstName = R.id.firstName
        val PepperEditText_firstName = ViewBindings.findChildViewById<PepperEditText>(view, R_id_firstName)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_firstName)}")
        val R_id_firstNameLayout = R.id.firstNameLayout
        val PepperTextInputLayout_firstNameLayout =
            ViewBindings.findChildViewById<PepperTextInputLayout>(
                view,
                R_id_firstNameLayout
            )
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_firstNameLayout)}")
        val R_id_lastName = R.id.lastName
        val PepperEditText_lastName = ViewBindings.findChildViewById<PepperEditText>(view, R_id_lastName)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_lastName)}")
        val R_id_lastNameLayout = R.id.lastNameLayout
        val PepperTextInputLayout_lastNameLayout =
            ViewBindings.findChildViewById<PepperTextInputLayout>(
                view,
                R_id_lastNameLayout
            )
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_lastNameLayout)}")
        val R_id_confirmDetailsBtn = R.id.confirmDetailsBtn
        val PepperButton_confirmDetailsBtn = ViewBindings.findChildViewById<PepperButton>(view, R_id_confirmDetailsBtn)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_confirmDetailsBtn)}")
        val R_id_phoneLayout = R.id.phoneLayout
        val PepperTextInputLayout_phoneLayout = ViewBindings.findChildViewById<PepperTextInputLayout>(view, R_id_phoneLayout)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_phoneLayout)}")
        val R_id_phoneInput = R.id.phoneInput
        val PepperEditText_phoneInput = ViewBindings.findChildViewById<PepperEditText>(view, R_id_phoneInput)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_phoneInput)}")
        val R_id_textLink = R.id.textLink
        val PepperTextView_textLink = ViewBindings.findChildViewById<PepperTextView>(view, R_id_textLink)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_textLink)}")
        val R_id_cancelButton = R.id.cancelButton
        val PepperButton_cancelButton = ViewBindings.findChildViewById<PepperButton>(view, R_id_cancelButton)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R_id_cancelButton)}")
        // The constructor is positional, so the arguments must follow the binding class's
        // parameter order. The root must be a CoordinatorLayout, or the cast throws
        // ClassCastException; the root's own ID is not checked.
        return FragmentUserDetailsBinding(
            view as CoordinatorLayout,
            PepperButton_addSecondaryCredentialBtn,
            PepperEditText_dateOfBirth,
            PepperTextInputLayout_dateOfBirthLayout,
            PepperTextView_deleteAccountBtn,
            TextInputEditText_externalMemberNumberEt,
            PepperTextInputLayout_externalMemberNumberEtLay,
            PepperEditText_firstName,
            PepperTextInputLayout_firstNameLayout,
            PepperEditText_lastName,
            PepperTextInputLayout_lastNameLayout,
            PepperButton_confirmDetailsBtn,
            PepperTextInputLayout_phoneLayout,
            PepperEditText_phoneInput,
            PepperTextView_textLink,
            PepperButton_cancelButton,
        )
    }
}
