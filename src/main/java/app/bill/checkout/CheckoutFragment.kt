package app.bill.checkout

/** The pre-order checkout screen ([app.checkout.presenter.PreOrderCheckoutFragment]) under the name the ordering navigator opens it by. */
typealias CheckoutFragment = app.checkout.presenter.PreOrderCheckoutFragment
