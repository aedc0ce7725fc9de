/*
 * A menu list entry for a customisable product, with a rank and an optional label.
 */
package app.menu

import menu.product.CustomisableProduct

class ProductItem(
      @JvmField public val product: CustomisableProduct,
      @JvmField public final val rank: Int,
      @JvmField public final val label: String?
   ) : MenuListItem
