@file:JvmName("ItemRendererCalls")

package app.menu

import menu.product.CustomisableProduct

// The menu list's taps under the names MenuAdapter calls them by, on the screen's ItemRenderer.

/** A product row was tapped: its details open, animating from the row's title and image. */
internal fun ItemRenderer.onItemClickListener(product: CustomisableProduct, holder: MenuItemOc2ViewHolder) =
    bindCard(product, holder.titleText, holder.thumbnail)

/** A recent order's add button was tapped: its products go into the basket. */
internal fun ItemRenderer.onRecentOrdersListener(holder: RecentOrdersViewHolder, order: app.basket2.RecentOrder) =
    bindItem(order)

/** A recent order's row was tapped. */
internal fun ItemRenderer.onRecentOrderInteractionListener(order: app.basket2.RecentOrder) =
    unbindItem(order)
