package app.bill.journey

/**
 * The bill journey's step that sends a payment as worked out in its params: it follows when no
 * further step (such as a Google Pay sheet) stands between the guest and the payment
 * (BillMapper 4 and 5, PaymentStepMapper 0). It is the step the card-on-file payment
 * (app.order.BillPaymentSubmitter) takes, [InputParamsHolder], under the name these build it by.
 */
typealias PaymentRequest = InputParamsHolder
