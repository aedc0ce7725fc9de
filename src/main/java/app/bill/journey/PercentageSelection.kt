package app.bill.journey

/**
 * Split by shares: the bill is cut into [parts] equal parts (the guests) and the user pays
 * [share] of them; the amount is balance / parts × share, rounded to 2 places.
 */
class PercentageSelection(val parts: Int, val share: Int) : BillSelection {
    /** The number of equal parts paid, sent as the payment's splitAmount. */
    val count: Int get() = share

    /** The covers this split is made for, before the covers the order still has unpaid. */
    val base: Int get() = parts

    override fun equals(other: Any?): Boolean =
        other is PercentageSelection && other.parts == parts && other.share == share

    override fun hashCode(): Int = 31 * parts + share

    override fun toString(): String = "PercentageSelection(parts=$parts, share=$share)"
}
