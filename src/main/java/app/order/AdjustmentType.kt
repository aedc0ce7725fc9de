package app.order

/** The kind of an order adjustment (DISCOUNT, TIP, CHARGE...), under the name these callers import. */
typealias AdjustmentType = ordering.AdjustmentType
