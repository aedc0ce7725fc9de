/*
 * Row holder for one bill guest that exposes the avatar ImageView from its binding.
 */
package app.order.users

import app.base.BaseViewHolder
import app.databinding.RvItemBillUserBinding
import android.view.ViewGroup

class BillUserViewHolder(
    parent: ViewGroup
) : BaseViewHolder<RvItemBillUserBinding>(parent, BillUserBindingInflater) {

    val userAvatar = binding.userIv
}
