package app.basket2

import app.payment.OrderLine

/** Prices of the bill's order lines. */
object PriceCalculator {

    /**
     * What [line] costs with everything under it: its own price plus the totals of its modifiers
     * (at any depth), times its quantity. Example: price 1.0 with one modifier of 0.5 at quantity 2,
     * line quantity 2, gives (1.0 + 0.5 × 2) × 2 = 4.0.
     */
    fun totalPrice(line: OrderLine): Double =
        (line.price + (line.modifiers?.sumOf { totalPrice(it) } ?: 0.0)) * line.quantity
}
