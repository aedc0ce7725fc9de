package app.order.details

/**
 * A row of the order details list: a section title ([OrderDetailsTitleItem]), an ordered line
 * ([OrderDetailsFullItem]) or a payment ([OrderDetailsPaymentItem]). Sealed, so the list's view
 * types cover every kind.
 */
sealed interface OrderDetailsItem

/** The name the rows of this package use for [OrderDetailsItem]. */
typealias LongPressData = OrderDetailsItem
