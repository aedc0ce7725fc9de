package app.bill.journey

/**
 * Amounts [BillTotalsCombiner] adds to a payment before rounding: [toPayAdjustment] to what the
 * card pays, [tipAdjustment] to the tip.
 */
data class PaymentAdjustment(
    val toPayAdjustment: Double,
    val tipAdjustment: Double,
)
