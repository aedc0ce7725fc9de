package app.menu

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import app.databinding.MenuItemOc2Binding

/**
 * Recycler View holder for a menu product row
 * @param  parentView - the list the row is inflated into
 */
internal class MenuItemOc2ViewHolder(
  parentView: ViewGroup
) :  GroupViewHolderBase<MenuItemOc2Binding>(parentView, RvItemMenuItemOc2Inflater) {
  /**
   * Read once at construction so the adapter can style these views when the holder is created and
   * then set them on each bind.
   */
  val titleText: PepperTextView = binding.titleText
  val countText: PepperTextView = binding.countText
  val subtitleText: PepperTextView = binding.subtitleText
  val detailsText: PepperTextView = binding.detailsText
  val thumbnail: ShapeableImageView = binding.thumbnail
  val iconImage: ImageView = binding.iconImage
  val iconContainer: LinearLayout = binding.iconContainer
}
