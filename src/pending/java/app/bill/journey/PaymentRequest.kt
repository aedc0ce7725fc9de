package app.bill.journey

/**
 * The bill journey's step that sends a payment as worked out in [params]: it follows when no
 * further step (such as a Google Pay sheet) stands between the guest and the payment
 * (BillMapper 4 and 5, PaymentStepMapper 0).
 */
data class PaymentRequest(val params: PaymentInputParams)
