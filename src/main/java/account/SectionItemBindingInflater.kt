/*
 * Builds the binding for one account-section row, whose layout root is itself the title text view.
 */
package account

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.RvItemAccountSectionBinding

object SectionItemBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, RvItemAccountSectionBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): RvItemAccountSectionBinding {
        // If attach is true with a null parent, the !! throws.
        val rootView = inflater.inflate(R.layout.rv_item_account_section, parent, false)
        if (attach) {
            // Attach the inflated view to the parent
            parent!!.addView(rootView)
        }
        if (rootView == null) {
            throw NullPointerException("rootView")
        }

        // A root of any other type throws ClassCastException. The same view fills both the root
        // and the title slot of the binding.
        val textView = rootView as PepperTextView // The root view is the section's text view

        return RvItemAccountSectionBinding(textView, textView)
    }
}
