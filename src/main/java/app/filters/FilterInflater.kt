/*
 * Inflates a single filter item, attaches it to the parent only when asked, and binds it with
 * RvItemLocationFilterBinding. FilterViewHolder uses the shared INFLATER instance.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.RvItemLocationFilterBinding

internal class FilterInflater : (LayoutInflater, ViewGroup, Boolean) -> RvItemLocationFilterBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): RvItemLocationFilterBinding {
        val view = inflater.inflate(2131558630, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        return RvItemLocationFilterBinding.bind(view)
    }
    companion object {
        val INFLATER = FilterInflater()
    }
}
