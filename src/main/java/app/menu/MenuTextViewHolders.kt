package app.menu

import android.view.ViewGroup
import app.databinding.MenuTextRowBinding
import com.elnono.base.ui.custom_views.PepperTextView

/** The inflater of the menu list's text rows. */
internal object MenuTextRowInflater : (android.view.LayoutInflater, ViewGroup, Boolean) -> MenuTextRowBinding {
  override fun invoke(inflater: android.view.LayoutInflater, parent: ViewGroup, attachToParent: Boolean): MenuTextRowBinding =
    MenuTextRowBinding.inflate(inflater, parent, attachToParent)
}

/**
 * Recycler View holder for a text row of the menu list (a category's name)
 * @param  parentView - the list the row is inflated into
 */
internal class ViewContainer(
  parentView: ViewGroup
) : GroupViewHolderBase<MenuTextRowBinding>(parentView, MenuTextRowInflater) {
  val title: PepperTextView = binding.title
}

/**
 * Recycler View holder for a category group's header row of the menu list
 * @param  parentView - the list the row is inflated into
 */
internal class TextHeaderViewHolder(
  parentView: ViewGroup
) : GroupViewHolderBase<MenuTextRowBinding>(parentView, MenuTextRowInflater) {
  val title: PepperTextView = binding.title
}

/** The text a category's row shows: its title. */
internal val MenuCategory.text: String get() = title
