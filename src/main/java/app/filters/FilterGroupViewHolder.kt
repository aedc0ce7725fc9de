/*
 * Holds a filter group item inflated through FilterGroupInflater.INFLATER, and exposes its title
 * view and the nested RecyclerView that FilterGroupAdapter fills with a FilterAdapter.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.RvItemLocationFilterGroupBinding

internal class FilterGroupViewHolder(group: ViewGroup): BaseViewHolder<RvItemLocationFilterGroupBinding> (group, FilterGroupInflater.INFLATER) {
    val titleView: PepperTextView = binding.text
    val itemsView: RecyclerView = binding.list
}
