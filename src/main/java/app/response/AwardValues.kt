@file:JvmName("AwardValues")

package app.response

import app.analytics.ConfigDataManager
import app.checkout3.CurrencyFormatter
import com.dorvono.peppersdk.model.awards.Award

/**
 * One value of an award's value list, as shown to the user: a number is an amount of money and is
 * shown in the tenant's currency (12.5 gives "£12.50" for a GBP tenant); anything else, or any
 * value when there is no configuration to take the currency from, is shown as it is.
 */
fun Award.formatValue(value: String, configDataManager: ConfigDataManager?): String {
    val amount = value.trim().toDoubleOrNull()
    return if (amount != null && configDataManager != null) CurrencyFormatter.format(amount, configDataManager) else value
}
