package app.bill.journey

/**
 * Which part of the bill the user pays when splitting (fenrotec): chosen items
 * ([ItemIdsSelection]), equal shares ([PercentageSelection]) or a custom amount ([AmountChanged]).
 * Sealed, so OrderCalculator's totals cover every kind.
 */
sealed interface BillSelection : PaymentSource

/** The name BillInput and the item selection use for a [BillSelection]. */
typealias FlingRunnable = BillSelection

/** The names the payment parameters use for the three kinds of split. */
typealias ByItems = ItemIdsSelection
typealias ByEqualAmount = PercentageSelection
typealias ByVariableAmount = AmountChanged
typealias EqualSplit = PercentageSelection
