package util

/** Numbers read from the menu's text values. */
object NumberUtils {

    /** The number written in [value], or null when it is blank or not a number. */
    @JvmStatic
    fun parseDoubleOrNull(value: String?): Double? = value?.trim()?.toDoubleOrNull()

    /**
     * The amount of a nutrient value: its leading number, so "250", "250 kcal" and "12.5g" give
     * 250.0, 250.0 and 12.5; null when it does not start with a number.
     */
    @JvmStatic
    fun parseNutrientValue(value: String?): Double? {
        val text = value?.trim() ?: return null
        val number = Regex("^[-+]?\\d+(?:[.,]\\d+)?").find(text)?.value ?: return null
        return number.replace(',', '.').toDoubleOrNull()
    }
}
