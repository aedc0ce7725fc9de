/*
 * Inflates the secondary-credential layout and builds its binding from six required child views.
 * Each child is looked up in order, and a missing one stops the build with an exception that names
 * it. A single shared instance serves as the fragment's binding inflater.
 */
package app.credential2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentSignUpSecondaryCredentialBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout

/**
 * Binding Inflater
 */
class FragmentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignUpSecondaryCredentialBinding {

    companion object {

        /**
         * This shared instance is what SecondaryCredentialFragment returns as its bindingInflater.
         */
        val INFLATER = FragmentBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSignUpSecondaryCredentialBinding {
        // The layout is always inflated detached and only added to the parent by hand. A true
        // attachToParent with a null parent throws on the force-unwrap.
        val rootView: View = inflater.inflate(R.layout.fragment_sign_up_secondary_credential, parent, false)
        if (attachToParent) parent!!.addView(rootView)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = 2131361971
        val textView = ViewBindings.findChildViewById<PepperTextView>(rootView, id)
        if (textView != null) {
            // The root must be a LinearLayout; any other root type fails this cast.
            val root = rootView as LinearLayout
            id = 2131362100
            val button = ViewBindings.findChildViewById<PepperButton>(rootView, id)
            if (button != null) {
                id = 2131362116
                val editText = ViewBindings.findChildViewById<PepperEditText>(rootView, id)
                if (editText != null) {
                    id = 2131362117
                    val inputLayout = ViewBindings.findChildViewById<PepperTextInputLayout>(rootView, id)
                    if (inputLayout != null) {
                        id = 2131362710
                        val editText2 = ViewBindings.findChildViewById<PepperEditText>(rootView, id)
                        if (editText2 != null) {
                            id = 2131362711
                            val inputLayout2 = ViewBindings.findChildViewById<PepperTextInputLayout>(rootView, id)
                            if (inputLayout2 != null) {
                                // This is reached only when all six lookups succeed, in the order
                                // text view, button, editText, inputLayout, editText2,
                                // inputLayout2.
                                return FragmentSignUpSecondaryCredentialBinding(root, textView, button, editText, inputLayout, editText2, inputLayout2)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value set just before the first lookup that returned null. For
        // example, if the button is missing, the reported name is the button's id and not the text
        // view's.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
