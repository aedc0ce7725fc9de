/*
 * Row holder for the actions list that inflates through ActionItemInflater and exposes the
 * binding's four views under the names the adapter uses.
 */
package app.actions.ui

import android.view.ViewGroup
import app.ui.holder.BaseViewHolder
import com.elnono.tenants.tenantname.databinding.RvItemActionBinding

class ActionViewHolder constructor(parent : ViewGroup) :
        BaseViewHolder<RvItemActionBinding>(parent, ActionItemInflater.INFLATE_ACTION_ITEM) {

    /**
     * titleText is the icon text view itvActionTitle, while detailText below is tvTitle.
     */
    val titleText = binding.itvActionTitle
    val descriptionText = binding.tvDescription
    val detailText = binding.tvTitle
    val arrowIcon = binding.ivRightArrow
}
