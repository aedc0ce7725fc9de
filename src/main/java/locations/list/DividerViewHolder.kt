/*
 * Holder for a category divider row. It inflates through DividerBindingInflater and exposes the
 * binding's `second` view as a text view, which the adapter themes once when the holder is
 * created.
 */
package locations.list

import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.RvItemLocationListDividerBinding
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView

class DividerViewHolder(parent: ViewGroup) : LocationViewHolder(parent, DividerBindingInflater.INSTANCE) {

    val textView: CustomFontTextView = (binding as RvItemLocationListDividerBinding).second as CustomFontTextView
}
