package app.productdetails

/** Where an add to basket came from: the product details, a recommendation or a recent order. */
enum class ProductDetailsType {
    /** The product details screen, opened from the menu, search or a checkout line. */
    PROD_DETAILS,
    /** A recommendation shown after an add or on the checkout. */
    RECOMMENDATION,
    /** Re-adding the products of a recent order. */
    RECENT_ORDER
}
