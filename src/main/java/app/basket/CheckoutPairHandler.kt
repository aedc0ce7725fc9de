/*
 * Takes a Pair from an upstream stream and submits a list, shortened to three items unless the
 * pair's flag says otherwise, to one of two adapters. Action 0 feeds the products adapter, and any
 * other action feeds the order items adapter. The submitted callback receives the lists, a
 * more-items flag and the drawable.
 */
package app.basket

import android.graphics.drawable.Drawable

internal class CheckoutPairHandler(
  private val action: Int,
  private val fragment: BasketFragment<*, *, *>,
  private val drawable: Drawable,
) : (Any?) -> Any {
  /** The fragment's order of arguments: the screen, the drawable, then the action. */
  constructor(fragment: BasketFragment<*, *, *>, drawable: Drawable, action: Int) : this(action, fragment, drawable)

  override fun invoke(p1: Any?): Any {
    val b = fragment
    when (action) {
      0 -> {
        val (products, animate) = p1 as Pair<List<*>, Boolean>
        // With 5 products and animate false, 3 are submitted and hasMore is true. With 2 products
        // both are submitted and hasMore is false.
        val limitedProducts = if (animate) products else products.take(3)
        val hasMore = products.size != limitedProducts.size
        b.productsAdapter.value.submit(
          limitedProducts,
          ProductsSubmittedCallback(b, limitedProducts, hasMore, drawable),
        )
      }
      else -> {
        val (showItems, orderItems) = p1 as Pair<Boolean, List<*>>
        // Unlike action 0, the callback here gets both the full and the shortened list, plus the
        // show-more button.
        val limitedOrders = if (showItems) orderItems else orderItems.take(3)
        val hasMore = limitedOrders.size != orderItems.size
        val showMoreButton = b.typedBinding.showMoreItemsButton
        b.orderItemsAdapter.value.submit(
          limitedOrders,
          OrderItemsSubmittedCallback(b, orderItems, limitedOrders, hasMore, showMoreButton, drawable),
        )
      }
    }

    // The result carries no data, so callers get Unit from both branches.
    return Unit
  }
}
