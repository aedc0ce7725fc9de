/*
 * Gives the split-order adapter fields for the views that SplittableOrderItemInflater binds: name,
 * description, price, avatar and progress bar.
 */
package order.ui

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import app.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.tenants.tenantname.databinding.RvItemSplittableOrderItemBinding

class SplittableOrderHolder(parent: ViewGroup) :
    BaseViewHolder<RvItemSplittableOrderItemBinding>(parent, SplittableOrderItemInflater) {

    val nameView: TextView = binding.nameView

    val descriptionView: TextView = binding.descriptionView

    /**
     * Bound from thumbnail_view; the adapter shows the guest's avatar or letter tile in it.
     */
    val avatarView: ShapeableImageView = binding.thumbnailView

    val priceView: TextView = binding.priceView

    val progressBar: ProgressBar = binding.progressBar
}
