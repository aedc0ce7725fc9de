/*
 * Row holder for SectionAdapter that inflates through SectionItemBindingInflater and exposes the
 * row's title view.
 */
package account

import android.view.ViewGroup
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.RvItemAccountSectionBinding
import recycler.BaseViewHolder

class SectionViewHolder(
    parent: ViewGroup
) : BaseViewHolder<RvItemAccountSectionBinding>(
    parent, SectionItemBindingInflater
) {
    val titleView: PepperTextView = binding.tvSectionTitle
}
