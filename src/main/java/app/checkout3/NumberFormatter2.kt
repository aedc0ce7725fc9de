package app.checkout3

import java.text.NumberFormat

/** Plain numbers (calories, quantities) as the menu and the awards show them. */
object NumberFormatter2 {
    /**
     * [value] in the default locale with at most [maxFractionDigits] decimals and no trailing
     * zeros: 250.0 gives "250" and 12.3456 with 3 gives "12.346".
     */
    fun format(value: Double, maxFractionDigits: Int): String {
        val format = NumberFormat.getNumberInstance()
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = maxFractionDigits
        return format.format(value)
    }
}

/** [value] as the recent-orders rows show a points amount: at most [maxFractionDigits] decimals. */
fun formatAmount(value: Double, maxFractionDigits: Int): String = NumberFormatter2.format(value, maxFractionDigits)
