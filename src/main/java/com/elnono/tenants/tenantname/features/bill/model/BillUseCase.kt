package com.elnono.tenants.tenantname.features.bill.model

/**
 * Name space of the bill journey's errors. The journey itself is [BillCheckoutViewModel]; its
 * users catch these errors by type: BillViewModel shows a [JourneyError.GeneralError] as a message,
 * a [JourneyError.FatalError] as a dialog that closes the bill, a
 * [JourneyError.GiftCardZeroBalanceError] as its own dialog, and BillPaymentPresenter offers the
 * tip-or-amount choice of an [JourneyError.OverpaymentError].
 */
class BillUseCase {
    sealed class JourneyError(message: String?, cause: Throwable?) : Throwable(message, cause) {
        /** A step failed; [reason] is the server's message or a localized fallback. */
        class GeneralError(val reason: String, val error: Throwable?) : JourneyError(reason, error)

        /** The bill can't go on; [reason] is shown before the bill closes. */
        class FatalError(val reason: String, val error: Throwable?) : JourneyError(reason, error)

        /** The gift card entered has a balance of exactly 0.0. */
        class GiftCardZeroBalanceError : JourneyError(null, null)

        /** The payment is more than what is left to pay: [amount] and [tip] as the dialog offers them. */
        class OverpaymentError(val amount: Double, val tip: Double) : JourneyError(null, null)
    }
}
