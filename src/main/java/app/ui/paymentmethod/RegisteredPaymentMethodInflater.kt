/*
 * Inflates compose_sheet and wraps its root ComposeView in ComposeSheetBinding. Inflation never
 * attaches, so when addToContainer is true the root is added explicitly and container must then be
 * non-null.
 */
package app.ui.paymentmethod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.databinding.ComposeSheetBinding
import com.elnono.tenants.tenantname.R

object RegisteredPaymentMethodInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ComposeSheetBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, addToContainer: Boolean): ComposeSheetBinding {
        val root: View? = inflater.inflate(R.layout.compose_sheet, container, false)
        if (addToContainer) {
            container!!.addView(root)
        }
        if (root == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a ComposeView, or the cast throws.
        return ComposeSheetBinding(root as ComposeView)
    }
}
