package app.order

/** The order's scenario (PREORDER, ORDER_TO_TABLE, TAB, PAYATPOS...), under the name these callers import. */
typealias OrderOption = ordering.OrderOption
