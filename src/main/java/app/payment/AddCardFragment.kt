package app.payment

/**
 * The screen a card is added on (AppNavigator.openAddCard): the saved payment method screen, whose
 * button adds a card through the card manager. The "close_after_add" argument the navigator passes
 * is not read by it.
 */
typealias AddCardFragment = app.ui.paymentmethod.RegisteredPaymentMethodFragment
