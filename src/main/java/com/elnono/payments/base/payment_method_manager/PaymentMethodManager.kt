package com.elnono.payments.base.payment_method_manager

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Adds and removes the guest's saved payment card (the card paid with at checkout and shown on
 * the payment-method screen). The app's implementation is `app.payment.cards.CardManager`.
 */
interface PaymentMethodManager {

    /**
     * The guest backed out of adding a card. Screens drop it without showing an error.
     */
    class CanceledError : Exception("Adding a payment method was canceled")

    /** Adds a card; emits the saved card, or fails with [CanceledError] when the guest backs out. */
    fun addPaymentMethod(): Single<*>

    /** Removes the saved card, on the server when it has an id and always from the device. */
    fun removePaymentMethod(): Completable
}
