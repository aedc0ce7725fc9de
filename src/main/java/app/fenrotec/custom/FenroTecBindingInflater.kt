/*
 * Builds the view binding for FenroTecCustomFragment. It inflates the layout, attaches it to the
 * parent if asked, then looks up six required child views by id and passes them with the root to
 * the FragmentFenroTecCustomBinding constructor. Being a three-argument function, it can be handed
 * over whole as the fragment's bindingInflater. If any lookup finds nothing, it throws a
 * NullPointerException naming the first missing id.
 */
package app.fenrotec.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding.FragmentFenroTecCustomBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.textfield.TextInputLayout
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText

object FenroTecBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFenroTecCustomBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFenroTecCustomBinding {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent, so the lookups below search the right tree.
        val root = inflater.inflate(R.layout.fragment_bill_split_custom, parent, false)
        // When attachToParent is true, parent must be non-null or the !! throws.
        if (attachToParent) parent!!.addView(root)
        // id of the view looked up last, reported if that view is missing
        var missingId = R.id.etMoneyAmount
        // Each lookup runs only after the previous one succeeded, and missingId is moved forward
        // just before each one. For example, if btnLink is absent, the lookup stops there and the
        // error names btnLink.
        val etMoneyAmount = ViewFinder.findChildViewById(root, R.id.etMoneyAmount) as MoneyEditText?
        if (etMoneyAmount != null) {
            missingId = R.id.etMoneyLayout
            val etMoneyLayout = ViewFinder.findChildViewById(root, R.id.etMoneyLayout) as TextInputLayout?
            if (etMoneyLayout != null) {
                missingId = R.id.tvInstruct
                val tvInstruct = ViewFinder.findChildViewById(root, R.id.tvInstruct) as PepperTextView?
                if (tvInstruct != null) {
                    missingId = R.id.btnLink
                    val btnLink = ViewFinder.findChildViewById(root, R.id.btnLink) as PepperButton?
                    if (btnLink != null) {
                        missingId = R.id.tvSubtotal
                        val tvSubtotal = ViewFinder.findChildViewById(root, R.id.tvSubtotal) as PepperTextView?
                        if (tvSubtotal != null) {
                            missingId = R.id.tvTotal
                            val tvTotal = ViewFinder.findChildViewById(root, R.id.tvTotal) as CustomFontTextView?
                            if (tvTotal != null) {
                                // Reached only when all six views exist; the root must be a
                                // LinearLayout for the cast to succeed.
                                return FragmentFenroTecCustomBinding(root as LinearLayout, etMoneyAmount, etMoneyLayout, tvInstruct, btnLink, tvSubtotal, tvTotal)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val mId = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(mId))
    }
}
