package navigation

import products.Product

/**
 * A request to open a product (a deep link or a home item into the pre-order menu): the journey
 * found [product] on the menu; [details] is whether the product opens with adding to the basket
 * enabled.
 */
data class ProductNavigationRequest(val product: Product, val details: Boolean)
