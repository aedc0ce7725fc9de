package app.checkout

/** The order flow's name for [GiftCardOrderSummary]: a paid order with its lines and gift card. */
internal typealias OrderPaymentResult = GiftCardOrderSummary
