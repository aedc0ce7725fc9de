package com.elnono.tenants.tenantname.features.start_order.start.main

/**
 * Holder of the failures the start-order flow reports. The dialog's presenter itself is
 * app.flows.OrderPresenter; its handleError picks the message the view shows by these types.
 */
object StartOrderInputDialogPresenter {

    sealed class OrderStartException(message: String?) : Exception(message) {

        /** The venue does not offer order-to-table right now. */
        class OTTStartException(message: String?) : OrderStartException(message)

        /** The venue does not offer pay-at-table right now. */
        class PATStartException(message: String?) : OrderStartException(message)

        /** The venue's location context could not be applied; only the cause's message is kept. */
        class ApplyLocationContextFailed(message: String?) : OrderStartException(message)

        /**
         * No open order was found for [tableNumber] (E-ORD-0317). The presenter copies the table
         * number back into the form when it is still valid for the loaded venue.
         */
        class OrderNotFoundException(val tableNumber: String?, message: String?) : OrderStartException(message)

        /**
         * Joining needs a payment method first (E-ORD-0085). [paymentMethod] repeats the same join
         * once the user has picked one.
         */
        class PaymentMethodRequiredException(message: String?, val paymentMethod: () -> Unit) :
            OrderStartException(message)

        /** The entered table number is blank or matches no table of the venue's zones. */
        class TableNumberValidationFailedException(message: String?) : OrderStartException(message)

        /** The user declined a step (for example the location prompt); nothing is shown. */
        class UserCanceled : OrderStartException(null)
    }
}
