/*
 * Builds the view binding for the split-by-item screen by inflating one layout and locating ten
 * required child views inside it. The object is a three-argument function of inflater, optional
 * parent and attach flag, so it can be passed wherever such a binding factory is expected; the
 * fragment's createBindingFactory returns it. Lookups run one after another and stop at the first
 * missing view. In that case no binding is returned, and a NullPointerException carrying that
 * view's resource name is thrown.
 */
package app.fenrotec

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.FragmentFenroTecByItemBinding

/**
 * Implemented as a singleton with no state, so the same instance can serve every fragment instance
 * and every call.
 */
object FenroTecBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentFenroTecByItemBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentFenroTecByItemBinding {
        // Passing false keeps the returned view as the layout's own root rather than the parent;
        // the parent, if given, still supplies layout parameters.
        val view = layoutInflater.inflate(2131558488, viewGroup, false)
        if (attachToRoot) {
            // A true attach flag with a null parent throws NullPointerException here, before any
            // child lookup.
            viewGroup!!.addView(view)
        }
        // Each required child is looked up in turn; the first missing one is reported by its ID
        var id = 2131362008
        val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (buttonContainer != null) {
            id = 2131362057
            val claimButton = ViewBindings.findChildViewById<PepperButton>(view, id)
            if (claimButton != null) {
                id = 2131362080
                val payButton = ViewBindings.findChildViewById<PepperButton>(view, id)
                if (payButton != null) {
                    id = 2131362443
                    val remainingItemsList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (remainingItemsList != null) {
                        id = 2131362444
                        val remainingItemsCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                        if (remainingItemsCard != null) {
                            id = 2131362602
                            val paidItemsList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                            if (paidItemsList != null) {
                                id = 2131362603
                                val paidItemsCard = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                if (paidItemsCard != null) {
                                    id = 2131362604
                                    val paidItemsLabel = ViewBindings.findChildViewById<PepperTextView>(view, id)
                                    if (paidItemsLabel != null) {
                                        id = 2131362684
                                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                        if (progressBar != null) {
                                            id = 2131362748
                                            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, id)
                                            if (scrollView != null) {
                                                // The root is cast to FrameLayout, so a layout whose
                                                // root has another type fails with
                                                // ClassCastException even when every child was
                                                // found.
                                                return FragmentFenroTecByItemBinding(
                                                    view as FrameLayout, buttonContainer, claimButton, payButton,
                                                    remainingItemsList, remainingItemsCard, paidItemsList,
                                                    paidItemsCard, paidItemsLabel, progressBar, scrollView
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
        // Only reached when some lookup returned null; getResourceName turns the remembered ID
        // into a readable name and throws Resources.NotFoundException if the ID is unknown.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
