package app.checkout3

import app.analytics.ConfigDataManager
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Formats money for display in the user's locale, with the symbol of an ISO 4217 currency code
 * (for example 12.5 in "GBP" gives "£12.50" in an English locale). Amounts given with the app's
 * configuration use the tenant's currency (the region's currency code).
 */
object CurrencyFormatter {

    @JvmStatic
    fun format(currencyCode: String, amount: Double): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        try {
            val currency = Currency.getInstance(currencyCode)
            format.currency = currency
            format.minimumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
            format.maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
        } catch (e: IllegalArgumentException) {
            // Not a known currency code: the amount is shown with two decimals and the code.
            return String.format(Locale.getDefault(), "%.2f %s", amount, currencyCode)
        }
        return format.format(amount)
    }

    /** Formats [amount] in the tenant's currency. */
    @JvmStatic
    fun format(amount: Double, config: ConfigDataManager): String = format(config.regionCode, amount)

    /** The same as [format] with a currency code. */
    @JvmStatic
    fun formatCurrency(currencyCode: String, amount: Double): String = format(currencyCode, amount)

    /** The same as [format] in the tenant's currency. */
    @JvmStatic
    fun currencyFormat(amount: Double, config: ConfigDataManager): String = format(amount, config)

    /** The same as [format] in the tenant's currency; the action details format their tax by it. */
    @JvmStatic
    fun formatWithSettings(amount: Double, config: ConfigDataManager): String = format(amount, config)
}
