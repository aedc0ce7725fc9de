package app.payment.obtain

/**
 * Obtains a new payment card from the guest through the payment provider's card entry. The card
 * manager is given one lazily; this app's card manager registers no cards itself (adding a card
 * fails with a "not supported" error), so it only checks that one was provided.
 */
interface CardObtainer
