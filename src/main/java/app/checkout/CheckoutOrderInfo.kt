package app.checkout

/** The pre-order checkout's name for [OrderInfo]: the order placed, with its payments and gift card data. */
typealias CheckoutOrderInfo = OrderInfo
