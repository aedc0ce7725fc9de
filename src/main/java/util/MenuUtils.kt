package util

/** Small helpers the menu building uses on the menu's values. */
object MenuUtils {

    /** The number written in [value] (a nutrition value such as "250" or "12.5"), 0.0 when it is not one. */
    @JvmStatic
    fun parseDouble(value: String?): Double = parseDoubleOrNull(value) ?: 0.0

    /** The number written in [value], or null when it is blank or not a number. */
    @JvmStatic
    fun parseDoubleOrNull(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    /** [list], or null when it is empty. */
    @JvmStatic
    fun <T> nullIfEmpty(list: List<T>): List<T>? = list.ifEmpty { null }

    /** True when both lists hold the same elements as many times each, in any order. */
    @JvmStatic
    fun <T> sameElements(first: List<T>, second: List<T>): Boolean =
        first.size == second.size && first.groupingBy { it }.eachCount() == second.groupingBy { it }.eachCount()
}
