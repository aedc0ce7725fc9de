/*
 * Turns a flat list of menu rows (text rows, products, recent orders and category group headers)
 * into list views, picking one of four holder kinds per row. Rows arrive through submit or
 * updateData, both of which hand them to submitList, and getItemViewType then maps each row's
 * class to a number that onCreateViewHolder turns into a holder, styled once through itemTracker.
 * onBindViewHolder fills that holder from the row at the same position, formatting prices through
 * currencyFormat and text through stringProvider. Taps are forwarded to onItemInteractionListener.
 * The lazily computed icon size and margin are shared by every product row.
 */
package app.menu

import adapter.BaseListAdapter
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import app.basket2.computeModifierSurcharge
import app.basket2.computeTotalPrice
import app.basket2.findSelectedOption
import com.elnono.tenants.tenantname.R
import dates.formatDate
import app.awards.list.ItemDiffCallback
import app.checkout3.CurrencyFormatter
import app.checkout3.NumberFormatter2
import image.loadImage
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.ui.theme.ViewColorizer
import app.util.dpToPx
import app.extensions.setVisibleOrGone
import java.util.Objects

/**
 * List adapter for our menu list items. Each [MenuListData] item is given a view type, and based on the view type
 * the matching view holder is created and the item is bound into it to display its details
 */
class MenuAdapter(
  private val itemTracker: ViewColorizer,
  private val stringProvider: ResourceManager,
  private val currencyFormat: ConfigDataManager,
  private val onItemInteractionListener: ItemRenderer,
) : BaseListAdapter<MenuListData, GroupViewHolderBase<*>>(DIFF_CALLBACK) {
  /**
   * Ids are built from content hashes, not positions. A product is keyed by productId, categoryId
   * and label together, so the same product under another label or category gets a different id. A
   * category group is keyed only by its id, and a recent order by the order's own hash.
   */
  override fun getItemId(position: Int): Long {
    return when (val item = getItem(position)) {
      is TextHolder -> Objects.hash(item.callback, item.label).toLong()
      is ProductItem -> Objects.hash(item.product.productId, item.product.categoryId, item.label).toLong()
      is MenuCategoryGroup -> item.categoryGroup.id.hashCode().toLong()
      is RecentOrder -> item.order.hashCode().toLong()
      else -> item.hashCode().toLong()
    }
  }

  /**
   * The numbers here must match those returned by getItemViewType. Styling is applied only once,
   * when the holder is created, so onBindViewHolder only sets content and colours.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolderBase<*> {
    val holder = when (viewType) {
      0 -> {
        val viewHolder = ViewContainer(parent)
        itemTracker.styleTitle(viewHolder.title)
        viewHolder
      }

      1 -> {
        val viewHolder = MenuItemOc2ViewHolder(parent)
        with(itemTracker) {
          styleText(viewHolder.titleText)
          styleText(viewHolder.countText)
          styleText(viewHolder.subtitleText)
          styleText(viewHolder.detailsText)
          styleImage(viewHolder.thumbnail, true)
        }
        viewHolder
      }

      // Types 2 and 3 both build the same recent orders holder.
      2, 3 -> {
        val viewHolder = RecentOrdersViewHolder(parent)
        with(itemTracker) {
          styleText(viewHolder.titleText)
          styleText(viewHolder.bodyText)
          styleText(viewHolder.priceText)
          styleText(viewHolder.countText)
          styleButton(viewHolder.actionButton)
        }
        viewHolder
      }

      4 -> {
        val viewHolder = TextHeaderViewHolder(parent)
        itemTracker.styleTitle(viewHolder.title)
        viewHolder
      }

      else -> throw IllegalArgumentException("Invalid ViewType")
    }
    return holder
  }

  /**
   * Holders are recycled, so every branch sets or clears each field it touches. Otherwise a row
   * would keep the text, icons, listeners or strike-through of the row it last showed.
   */
  override fun onBindViewHolder(holder: GroupViewHolderBase<*>, position: Int) {
    when (holder) {
      is MenuItemOc2ViewHolder -> {
        // A safe cast: if the item at this position is not a ProductItem, the holder keeps
        // whatever it showed before.
        val data = getItem(position) as? ProductItem
        if (data != null) {
          val menuItem = data.product
          holder.titleText.text = menuItem.title
          holder.titleText.transitionName =
            stringProvider.getString(R.string.transition_product_title, menuItem.productId)

          val itemSupplementaryText = menuItem.shortDescription
          val itemSupplementaryThumb = menuItem.listingImageUrl
          holder.subtitleText.text = itemSupplementaryText
          // INVISIBLE, not GONE, is used when there is a thumbnail but no short description, so
          // the row keeps its space for the subtitle. With neither a description nor a thumbnail,
          // the subtitle collapses.
          holder.subtitleText.visibility = when {
            !itemSupplementaryText.isNullOrBlank() -> View.VISIBLE
            !itemSupplementaryThumb.isNullOrBlank() -> View.INVISIBLE
            else -> View.GONE
          }

          // With a base price, the line is the formatted modifier surcharge (skipped when exactly
          // 0.0) and then the selected option's value, joined by " | " only when both are present.
          // For example, surcharge 1.5 with option Large gives formatted 1.5 | Large, while
          // surcharge 0 gives just Large. Without a base price, only the from_the_friendly_chain
          // string is shown.
          val details = buildString {
            val hasBasePrice = menuItem.basePrice != null
            if (hasBasePrice) {
              val modifierTotal = menuItem.computeModifierSurcharge()
              if (modifierTotal != 0.0) {
                append(
                  CurrencyFormatter.format(
                    modifierTotal,
                    currencyFormat,
                  ),
                )
              }

              val option = menuItem.findSelectedOption()
              if (option != null) {
                if (isNotBlank()) {
                  append(" | ")
                }

                append(option.value)
              }
            } else {
              append(stringProvider.getString(R.string.from_the_friendly_chain))
            }
          }

          // An empty line hides the view and clears its text, so no stale details remain.
          if (details.isNotBlank()) {
            holder.detailsText.setVisibleOrGone(true)
            holder.detailsText.text = details
          } else {
            holder.detailsText.setVisibleOrGone(false)
            holder.detailsText.text = null
          }

          // Without a base price the sub products' tag icons are shown, otherwise the product's own tag icons
          val subProducts = menuItem.subProducts
          val productTags = menuItem.tags
          // Each asset takes its highest available resolution URL (very high, then high, then
          // medium), and assets with none of these are dropped. distinct keeps repeated URLs from
          // showing twice. The sequence is lazy and is walked once, by the loop below.
          val tags = when {
            menuItem.basePrice == null && !subProducts.isNullOrEmpty() -> {
              subProducts.asSequence()
                .map { it.tags }
                .filterNotNull()
                .flatMap { it }
                .flatMap { it.assets.orEmpty() }
                .mapNotNull { it.googleVeryhigh ?: it.googleHigh ?: it.googleMedium }
                .distinct()
            }

            productTags != null -> productTags.asSequence()
              .flatMap { it.assets.orEmpty() }
              .mapNotNull { it.googleVeryhigh ?: it.googleHigh ?: it.googleMedium }
              .distinct()

            else -> emptySequence()
          }

          val iconContainer = holder.iconContainer
          // A recycled holder still holds the icons of its previous row, so they are removed
          // before new ones are added.
          if (iconContainer.childCount > 0) {
            iconContainer.removeAllViews()
          }
          var hasIcons = false
          for (iconUrl in tags) {
            val icon = ImageView(holder.itemView.context)
            // Each icon is an imageSize square with imageMargin after it.
            val params = ViewGroup.MarginLayoutParams(imageSize, imageSize)
            params.marginEnd = imageMargin
            icon.layoutParams = params
            iconContainer.addView(icon)
            icon.loadImage(url = iconUrl, crossfade = false, placeholder = ColorDrawable(0), size = imageSize)
            hasIcons = true
          }
          // The last icon needs no trailing margin
          iconContainer.children.lastOrNull()?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = 0
          }
          iconContainer.setVisibleOrGone(hasIcons)

          // The rank is shown only when positive, passed into cheers_count as the count argument.
          // A rank of 0 or less hides the view.
          val hasCount = data.rank > 0
          holder.countText.setVisibleOrGone(hasCount)
          holder.countText.text = if (hasCount) {
            stringProvider.getString(R.string.cheers_count, "count" to data.rank.toString())
          } else {
            null
          }

          holder.itemView.setOnClickListener {
            onItemInteractionListener.onItemClickListener(
              menuItem, holder
            )
          }

          // The product image transition name is set only when the listing image is the same URL
          // as imageUrl; in every other case it is cleared, so a recycled view does not keep
          // another product's name. The image is loaded at 80dp converted with the row's own
          // resources.
          with(holder.thumbnail) {
            if (!itemSupplementaryThumb.isNullOrBlank()) {
              setVisibleOrGone(true)
              if (itemSupplementaryThumb == menuItem.imageUrl) {
                transitionName =
                  stringProvider.getString(R.string.transition_product_image, menuItem.productId)
              } else {
                transitionName = null
              }
              val resources = holder.itemView.resources
              loadImage(url = itemSupplementaryThumb, size = dpToPx(80f, resources).toInt(), listener = null)
            } else {
              // CoilUtils.dispose cancels any load still running for this view, so an earlier
              // row's image cannot arrive after the view is hidden.
              setVisibleOrGone(false)
              setImageBitmap(null)
              coil3.util.CoilUtils.dispose(this)
              setImageBitmap(null)
            }
          }

          val textColor = menuItem.listingTextColor
          val backgroundImage = menuItem.listingBackgroundImageUrl
          val backgroundColor = menuItem.listingBackgroundColor
          when {
            // Int.MIN_VALUE stands for no listing colour. In that case, the palette colour is set
            // again explicitly so a recycled row does not keep a custom colour.
            textColor != Int.MIN_VALUE -> {
              holder.titleText.setTextColor(textColor)
              holder.subtitleText.setTextColor(textColor)
              holder.detailsText.setTextColor(textColor)
              holder.countText.setTextColor(textColor)
            }

            else -> {
              holder.titleText.setTextColor(itemTracker.palette().textColor)
              holder.subtitleText.setTextColor(itemTracker.palette().textColor)
              holder.detailsText.setTextColor(itemTracker.palette().textColor)
              holder.countText.setTextColor(itemTracker.palette().textColor)
            }
          }
          with(holder.iconImage) {
            // A background image URL takes priority over a background colour. With neither, the
            // view is cleared, its pending load is cancelled and it is hidden.
            if (!backgroundImage.isNullOrBlank() || backgroundColor != Int.MIN_VALUE) {
              setVisibleOrGone(true)
              if (!backgroundImage.isNullOrBlank()) {
                loadImage(url = backgroundImage, listener = null)
              } else if (backgroundColor != Int.MIN_VALUE) {
                setImageDrawable(ColorDrawable(backgroundColor))
              }
            } else {
              setImageBitmap(null)
              coil3.util.CoilUtils.dispose(this)
              setImageBitmap(null)
              setVisibleOrGone(false)
            }
          }

          // Unavailable items are shown struck through
          if (menuItem.isAvailable) {
            // Clearing the flag with and inv() is needed as well as setting it with or, because a
            // recycled row may still have strike-through from an unavailable item.
            holder.titleText.paintFlags = holder.titleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.subtitleText.paintFlags = holder.subtitleText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            holder.detailsText.paintFlags = holder.detailsText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
          } else {
            holder.titleText.paintFlags = holder.titleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.subtitleText.paintFlags = holder.subtitleText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.detailsText.paintFlags = holder.detailsText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          }
        }
      }

      is TextHeaderViewHolder -> {
        // If the item is not a MenuCategoryGroup, the title is set to null and the header shows
        // empty.
        val data = getItem(position) as? MenuCategoryGroup
        val title = data?.categoryGroup?.title
        holder.title.text = title
      }

      is ViewContainer -> {
        val data = getItem(position) as? TextHolder
        val text = data?.callback?.text
        holder.title.text = text
      }

      is RecentOrdersViewHolder -> {
        val data = getItem(position) as? RecentOrder
        val recentOrder = data?.order
        if (recentOrder != null) {
          // Shows the first product's groupName, falling back to its title. An order with no
          // products gets null.
          holder.titleText.text = recentOrder.products.getOrNull(0)?.product?.let {
            it.groupName ?: it.title
          }

          // Counts units beyond the first. For example, quantities 2 and 1 give 3 - 1 = 2, so the
          // body text is shown; a single product with quantity 1 gives 0, so it is cleared.
          val others = recentOrder.products.sumOf { it.quantity } - 1
          holder.bodyText.text = if (others > 0) stringProvider.getString(2131952626) else null
          // Setting the text to null leaves it empty, so the body is hidden whenever nothing was
          // set above.
          holder.bodyText.setVisibleOrGone(!holder.bodyText.text.isBlank())

          val orderTime = recentOrder.date.formatDate(isDateTime = true)
          holder.countText.text = orderTime

          // The first part is the sum of each product's modifier surcharge times its quantity.
          // Then, only if at least one product returns a total from computeTotalPrice, " | ", the
          // formatted sum of those totals times their quantities, and the items string are
          // appended. Products with no total are left out of that sum.
          holder.priceText.text = buildString {
            val price = recentOrder.products.sumOf {
              val product = it.product
              product.computeModifierSurcharge() * it.quantity
            }

            append(CurrencyFormatter.format(price, currencyFormat))
            val itemTotals = recentOrder.products.mapNotNullTo(mutableListOf()) {
              it.product.computeTotalPrice()?.let { item ->
                item * it.quantity
              }
            }

            if (itemTotals.isNotEmpty()) {
              append(" | ")
              append(NumberFormatter2.format(itemTotals.sum(), 3))
              append(" ")
              append(stringProvider.getString(R.string.items))
            }
          }

          // Both listeners capture this bind's order and are replaced on each bind.
          holder.actionButton.setOnClickListener {
            onItemInteractionListener.onRecentOrdersListener(holder, recentOrder)
          }

          holder.itemView.setOnClickListener {
            onItemInteractionListener.onRecentOrderInteractionListener(recentOrder)
          }
        }
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Row classes other than these four throw, so every row passed to submit or updateData must be
   * one of them.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is TextHolder -> 0
      is ProductItem -> 1
      is RecentOrder -> 2
      is MenuCategoryGroup -> 4
      else -> throw IllegalArgumentException("Invalid Data Type")
    }
  }

  /**
   * Converted with the system resources, not a view's. The value is computed on first use and then
   * shared by every bind.
   */
  private val imageSize: Int by lazy {
    dpToPx(80f, Resources.getSystem()).toInt()
  }

  private val imageMargin: Int by lazy {
    dpToPx(3f, Resources.getSystem()).toInt()
  }

  /** Shows [items] (menu rows); [commitCallback] runs once the list on screen is the new one. */
  @Suppress("UNCHECKED_CAST")
  fun submit(items: List<*>, commitCallback: Runnable) = submitList(items as List<MenuListData>, commitCallback)

  /**
   * Shows the search screen's [sections]: each section's category group header (when it has a
   * group), then each of its categories' header row followed by the product rows under it.
   */
  fun updateData(sections: List<menu.search.MenuSection>) {
    // A section without a category group adds no group header. Row order follows the order of
    // sections and then entries exactly.
    val rows = ArrayList<MenuListData>()
    for (section in sections) {
      section.categoryGroup?.let { rows.add(MenuCategoryGroup(it)) }
      for ((header, products) in section.entries) {
        rows.add(header)
        rows.addAll(products)
      }
    }
    submitList(rows)
  }

  private companion object {
    /**
     * A single diff callback shared by every adapter instance.
     */
    private val DIFF_CALLBACK = ItemDiffCallback(13)
  }
}
