package app.menu

import android.view.ViewGroup
import android.widget.ImageButton
import com.elnono.base.ui.custom_views.PepperTextView
import app.databinding.RecentOrdersBinding

/**
 * Recycler View holder for the recent orders row
 * @param  parentView - the list the row is inflated into
 */
internal class RecentOrdersViewHolder(
  parentView: ViewGroup
) :  GroupViewHolderBase<RecentOrdersBinding>(parentView, RecentOrdersInflater) {
  /**
   * The adapter shows the order time through countText.
   */
  val titleText: PepperTextView = binding.titleText
  val bodyText: PepperTextView = binding.bodyText
  val countText: PepperTextView = binding.dateText
  val priceText: PepperTextView = binding.priceText
  val actionButton: ImageButton = binding.actionButton
}
