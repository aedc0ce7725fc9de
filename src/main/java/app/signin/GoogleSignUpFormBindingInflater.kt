/*
 * Turns the sign-up form layout into a typed binding. It inflates the layout, attaches it to the
 * parent when asked, then looks up ten required child views in a fixed order, wrapping the two
 * field containers with InputFieldBinding. The lookups are nested, so each runs only after the
 * previous one succeeded, and one id variable tracks whichever lookup is current. When every view
 * is found the binding is built from them; the first missing view ends the chain with an exception
 * naming that view.
 */
package app.signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import databinding.FragmentGoogleSignUpFormBinding
import layouts.InputFieldBinding

// Inflates the Google sign-up form layout and binds its required child views.
object GoogleSignUpFormBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentGoogleSignUpFormBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGoogleSignUpFormBinding {
        // Passing false keeps the inflated layout's own root as the result instead of the parent.
        // The child lookups and the ConstraintLayout cast need that root, so attaching is done
        // separately below.
        val view: View = inflater.inflate(2131558498, parent, false)
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException before
            // any lookup runs.
            parent!!.addView(view)
        }
        // id is set to each view's ID just before that view is looked up, so a null result leaves
        // id naming the missing view. For example, if dateCard is found but the next view is not,
        // id is still 2131362141 when the exception is built.
        var id = 2131362140
        val dateCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362140)
        if (dateCard != null) {
            id = 2131362141
            val dateFieldView = ViewBindings.findChildViewById<View>(view, 2131362141)
            if (dateFieldView != null) {
                // The date field's container goes through bindDate, while the middle field's
                // container uses bind.
                val dateField = InputFieldBinding.bindDate(dateFieldView)
                id = 2131362292
                val middleCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362292)
                if (middleCard != null) {
                    id = 2131362368
                    val middleFieldView = ViewBindings.findChildViewById<View>(view, 2131362368)
                    if (middleFieldView != null) {
                        val middleField = InputFieldBinding.bind(middleFieldView)
                        id = 2131362705
                        val textCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362705)
                        if (textCard != null) {
                            id = 2131362706
                            val editText = ViewBindings.findChildViewById<PepperEditText>(view, 2131362706)
                            if (editText != null) {
                                id = 2131362707
                                val textInputLayout = ViewBindings.findChildViewById<PepperTextInputLayout>(view, 2131362707)
                                if (textInputLayout != null) {
                                    id = 2131362708
                                    val titleView = ViewBindings.findChildViewById<PepperTextView>(view, 2131362708)
                                    if (titleView != null) {
                                        id = 2131362894
                                        val submitButton = ViewBindings.findChildViewById<PepperButton>(view, 2131362894)
                                        if (submitButton != null) {
                                            id = 2131362895
                                            val submitHelper = ViewBindings.findChildViewById<View>(view, 2131362895)
                                            if (submitHelper != null) {
                                                // Reached only when all ten lookups succeeded. The
                                                // root must be a ConstraintLayout or this cast
                                                // throws ClassCastException.
                                                return FragmentGoogleSignUpFormBinding(
                                                    view as ConstraintLayout, dateCard, dateField, middleCard,
                                                    middleField, textCard, editText, textInputLayout, titleView,
                                                    submitButton, submitHelper
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for the message.
        val resourceName: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
