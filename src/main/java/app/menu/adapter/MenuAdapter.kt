/*
 * Lists menu category groups as three row kinds: small category cards, large category cards and a
 * recent orders button. getItemViewType picks the kind from each group. onCreateViewHolder builds
 * each holder and colours it once through ViewColorizer. onBindViewHolder then fills in the
 * content and attaches an ItemClickListener, which calls onItemClick.
 */
package app.menu.adapter

import android.view.ViewGroup
import app.awards.list.ItemDiffCallback
import app.base.BaseListAdapter
import app.preorder.MenuCategoryGroup
import app.preorder.presenter.PreOrderMenuCategoriesObserver
import app.ui.theme.ViewColorizer
import com.elnono.tenants.tenantname.R

class MenuAdapter(
    private val listener: ViewColorizer,
    internal val onItemClick: PreOrderMenuCategoriesObserver?,
) : BaseListAdapter<MenuCategoryGroup, GroupViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ItemDiffCallback(14)
    }

    /** Shows [items] (the menu's category groups) in the list. */
    @Suppress("UNCHECKED_CAST")
    fun setItems(items: List<*>) = submitList(items as List<MenuCategoryGroup>)

    /** The group at [position]; the click listeners read it at click time. */
    public override fun getItem(position: Int): MenuCategoryGroup = super.getItem(position)

    /**
     * Recent orders takes precedence over showLarge, and onCreateViewHolder must accept every
     * value returned here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.isRecentOrders() -> 2
            item.showLarge -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return when (viewType) {
            0, 1 -> CategoryViewHolder(parent).apply {
                // Small cards pass a ratio of one third and large cards two thirds.
                val ratio = if (viewType == 0) 0.33333334f else 0.6666667f
                imageIv.setAspectRatio(ratio)
                listener.applyCardColors(contentContainer, true)
                overlayTv.setBackgroundColor(listener.getPalette().overlayBackground)
                overlayTv.setTextColor(listener.getPalette().overlayText)
            }

            2 -> ButtonViewHolder(parent).apply {
                listener.applyButtonColors(groupButton)
            }

            else -> throw IllegalArgumentException("Unknown View Type of $viewType")
        }
    }

    /**
     * Ids follow the group's hashCode, so two groups with equal hashes get the same id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CategoryViewHolder -> holder.apply {
                imageIv.loadImage(url = item.imageUrl)
                overlayTv.text = item.title
                // A fresh listener is attached on each bind, and type 0 makes it treat the holder
                // as a category holder.
                contentContainer.setOnClickListener(ItemClickListener(this@MenuAdapter, holder, 0))
            }

            is ButtonViewHolder -> holder.apply {
                // The button always shows the recent orders string, not the group's title.
                groupButton.text = itemView.context.getString(R.string.recent_orders)
                groupButton.setOnClickListener(ItemClickListener(this@MenuAdapter, holder, 1))
            }
        }
    }
}
