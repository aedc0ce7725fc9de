package account.support

import java.math.BigDecimal
import java.math.RoundingMode

/** This amount rounded to two decimals, halves away from zero: 2.345 becomes 2.35. */
fun Double.roundTo2(): Double = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toDouble()
