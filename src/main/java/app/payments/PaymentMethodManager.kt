package app.payments

/** The screens' name for the saved-card manager (implemented by `app.payment.cards.CardManager`). */
typealias PaymentMethodManager = com.elnono.payments.base.payment_method_manager.PaymentMethodManager

/** The wallet step's name for the Google Pay manager that opens the payment sheet. */
typealias GooglePayHelper = app.gpay.GooglePayManager
