/*
 * Holds one filter item built by FilterInflater.INFLATER and exposes its checkbox, which
 * FilterAdapter binds and listens to.
 */
package app.filters

import android.view.ViewGroup
import app.base.BaseViewHolder
import com.elnono.tenants.tenantname.databinding.RvItemLocationFilterBinding
import android.widget.CheckBox

internal class FilterViewHolder(group: ViewGroup): BaseViewHolder<RvItemLocationFilterBinding> (group, FilterInflater.INFLATER) {
    val checkBox: CheckBox = binding.filterCb
}
