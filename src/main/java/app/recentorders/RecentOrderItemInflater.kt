/*
 * Builds the binding for one recent-order row. It inflates the row layout and attaches it to the
 * parent if asked. It then looks up six required child views in a fixed order. When all are found,
 * they are wrapped with the root in RvItemRecentOrderItemBinding; the first missing one ends the
 * lookup with an exception.
 */
package app.recentorders

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import app.databinding.RvItemRecentOrderItemBinding
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R

object RecentOrderItemInflater : (LayoutInflater, ViewGroup, Boolean) -> RvItemRecentOrderItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): RvItemRecentOrderItemBinding {
        // Inflating with attachToRoot false makes the call return the row itself rather than the
        // parent, so root is always the layout's own top view; attaching is then done by hand just
        // below.
        val root = inflater.inflate(R.layout.rv_item_recent_order_item, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        val missingId: Int
        // Each lookup runs only if the one before it succeeded, so missingId always holds the
        // first absent view in the order checkbox, divider, price, modifier, name, quantity.
        val checkBox = ViewBindings.findChildViewById<View>(root, R.id.checkbox) as CheckBox?
        if (checkBox == null) {
            missingId = R.id.checkbox
        } else {
            val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
            if (divider == null) {
                missingId = R.id.divider
            } else {
                val tvItemPrice = ViewBindings.findChildViewById<View>(root, R.id.tvItemPrice) as PepperTextView?
                if (tvItemPrice == null) {
                    missingId = R.id.tvItemPrice
                } else {
                    val tvItemModifier = ViewBindings.findChildViewById<View>(root, R.id.tvItemModifier) as PepperTextView?
                    if (tvItemModifier == null) {
                        missingId = R.id.tvItemModifier
                    } else {
                        val tvItemName = ViewBindings.findChildViewById<View>(root, R.id.tvItemName) as PepperTextView?
                        if (tvItemName == null) {
                            missingId = R.id.tvItemName
                        } else {
                            val tvQuantity = ViewBindings.findChildViewById<View>(root, R.id.tvQuantity) as PepperTextView?
                            if (tvQuantity == null) {
                                missingId = R.id.tvQuantity
                            } else {
                                // The root is cast to LinearLayout, so the layout's top element
                                // has to be one.
                                return RvItemRecentOrderItemBinding(root as LinearLayout, checkBox, divider, tvItemPrice, tvItemModifier, tvItemName, tvQuantity)
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name so the message tells which view the
        // layout lacks.
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
