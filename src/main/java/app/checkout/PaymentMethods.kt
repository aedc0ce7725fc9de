package app.checkout

/**
 * The order flow's names for the checkout's payment options: any option ([PaymentMethod]), a saved
 * card ([CardPaymentMethod]), an order with nothing to pay ([FreePaymentMethod]) and Google Pay
 * ([WalletPaymentMethod]).
 */
typealias PaymentMethod = ParcelableModel

typealias CardPaymentMethod = PaymentCard

typealias FreePaymentMethod = FreePayment

typealias WalletPaymentMethod = GooglePayPayment
