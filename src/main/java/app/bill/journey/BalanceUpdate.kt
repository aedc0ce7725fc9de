package app.bill.journey

/** Pay the whole remaining balance of the bill, with no split. */
object BalanceUpdate : PaymentSource
