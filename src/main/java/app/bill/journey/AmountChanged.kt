package app.bill.journey

/** Pay a custom [amount] of the bill (a variable-amount split, one share). */
class AmountChanged(val amount: Double) : BillSelection {
    override fun equals(other: Any?): Boolean = other is AmountChanged && other.amount == amount

    override fun hashCode(): Int = amount.hashCode()

    override fun toString(): String = "AmountChanged(amount=$amount)"
}
