package app.payment

/** What an [OrderLine] of an order or bill stands for. */
enum class LineKind {
    /** A product line (its modifiers are its children). */
    ITEM,
    /** A tip left by one of the order's users. */
    TIP,
    /** An award discount or a charge on the order. */
    ADJUSTMENT,
    /** A payment already made on the order, shown negated. */
    PAYMENT_RECORD,
}
