/*
 * Builds the fragment's view binding the same way as the row inflater: it inflates detached and
 * attaches on request. It then looks up the two buttons, the list, the error text and the header
 * in order, failing with an exception that names the first missing one.
 */
package app.recentorders

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentRecentOrderItemsBinding
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView

object RecentOrdersFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRecentOrderItemsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentRecentOrderItemsBinding {
        // Passing false keeps root as the inflated layout rather than the parent the call would
        // otherwise return.
        val root = inflater.inflate(R.layout.fragment_recent_order_items, parent, false)
        if (attachToParent) {
            // Attaching requires a non-null parent; the parent may be null only when
            // attachToParent is false.
            parent!!.addView(root)
        }
        val missingId: Int
        // Each later lookup runs only after the previous view was found, so missingId is the first
        // missing view in declaration order.
        val addToBasketBtn = ViewBindings.findChildViewById<View>(root, R.id.addToBasketBtn) as PepperButton?
        if (addToBasketBtn == null) {
            missingId = R.id.addToBasketBtn
        } else {
            val buyNowBtn = ViewBindings.findChildViewById<View>(root, R.id.buyNowBtn) as PepperButton?
            if (buyNowBtn == null) {
                missingId = R.id.buyNowBtn
            } else {
                val rvItems = ViewBindings.findChildViewById<View>(root, R.id.rvItems) as RecyclerView?
                if (rvItems == null) {
                    missingId = R.id.rvItems
                } else {
                    val tvErrorMsg = ViewBindings.findChildViewById<View>(root, R.id.tvErrorMsg) as PepperTextView?
                    if (tvErrorMsg == null) {
                        missingId = R.id.tvErrorMsg
                    } else {
                        val tvHeader = ViewBindings.findChildViewById<View>(root, R.id.tvHeader) as CustomFontTextView?
                        if (tvHeader == null) {
                            missingId = R.id.tvHeader
                        } else {
                            // The top view must be a LinearLayout for this cast.
                            return FragmentRecentOrderItemsBinding(root as LinearLayout, addToBasketBtn, buyNowBtn, rvItems, tvErrorMsg, tvHeader)
                        }
                    }
                }
            }
        }
        // The resource name, not the raw number, goes into the message.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
