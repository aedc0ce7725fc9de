package com.elnono.tenants.tenantname.commons.journeys.checkout.mvp

/**
 * The contract of the checkout screens (pre-order checkout, bill checkout): what can stop a
 * checkout from going ahead.
 */
interface BaseCheckoutContract {

    /**
     * A checkout condition that is not met; the checkout presenter shows each as its own dialog
     * (`CheckoutPresenter.handleError`), except [InvalidState], which ends silently.
     */
    sealed class CheckoutConditionError(message: String) : Throwable(message) {
        /** The tip changed (the default tip was offered or applied): the guest confirms again. */
        class TipUpdateRequested : CheckoutConditionError("The tip needs to be confirmed")

        /** The amount to pay is below the tenant's minimum transaction amount. */
        class TransactionAmountTooLow : CheckoutConditionError("Transaction amount is below the minimum")

        /** The amount to pay is above the tenant's maximum transaction amount (default 1000). */
        class TransactionAmountTooHigh : CheckoutConditionError("Transaction amount is above the maximum")

        /** The checkout has nothing it can pay for (no order or journey state). */
        class InvalidState : CheckoutConditionError("The checkout is not in a state that can be paid")

        /** A tip was given while nothing is left to pay, or the tip is as large as the balance. */
        class TippingOnZeroBalanceNotAllowed : CheckoutConditionError("Tipping is not allowed on a zero balance")
    }
}
