/*
 * Inflates a filter group item and wraps it in a RvItemLocationFilterGroupBinding, after checking
 * that both the title child and the item list child exist. The shared INFLATER instance is what
 * FilterGroupViewHolder passes to its base class.
 */
package app.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.RvItemLocationFilterGroupBinding

internal class FilterGroupInflater : (LayoutInflater, ViewGroup, Boolean) -> RvItemLocationFilterGroupBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): RvItemLocationFilterGroupBinding {
        // The view is inflated unattached, so it is added to the parent only in the attachToParent
        // branch below.
        val view = inflater.inflate(2131558631, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        // Id of the child looked up last; named in the error if it is missing.
        var id = 2131362258
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.titleView) as PepperTextView?
        if (titleView != null) {
            id = 2131362261
            val itemsView = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.itemsView) as RecyclerView?
            if (itemsView != null) {
                return RvItemLocationFilterGroupBinding(view as LinearLayout, titleView, itemsView)
            }
        }
        // Reached when either child is missing. The resource name taken from id goes into the
        // thrown NullPointerException.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    companion object {
        val INFLATER = FilterGroupInflater()
    }
}
