package app.bill.journey

/**
 * The payment option chosen on the bill: the whole balance ([BalanceUpdate]) or a part of it (a
 * [BillSelection]). PaymentSummaryBuilder labels the cost row by its type.
 */
interface PaymentSource
