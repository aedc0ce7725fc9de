package helpers

import java.text.NumberFormat

/** Numbers as the menu shows them (nutrition amounts). */
object NumberFormatter {

    /**
     * [value] in the device's locale with at most [maxFractionDigits] decimals and no trailing
     * zeros: 350.0 gives "350", 12.3456 with 3 gives "12.346".
     */
    @JvmStatic
    fun format(value: Double, maxFractionDigits: Int): String {
        val format = NumberFormat.getNumberInstance()
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = maxFractionDigits
        return format.format(value)
    }
}
