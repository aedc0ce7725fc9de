package app.dialogs

import app.analytics.ConfigDataManager
import app.basket2.computeModifierSurcharge
import app.checkout3.CurrencyFormatter
import menu.product.CustomisableProduct

/**
 * The price the quick-add sheet shows for one of this product: with buy-now on, the base price
 * with the selected (or, for bundles, the cheapest required) modifier choices; otherwise the base
 * price alone. An unpriced product costs 0.
 */
fun CustomisableProduct.price(isBuyNow: Boolean): Double =
    if (isBuyNow) computeModifierSurcharge() else basePrice ?: 0.0

/** This amount in the tenant's currency, as the sheet's price shows it. */
fun Double.toDisplayCurrency(configDataManager: ConfigDataManager): String =
    CurrencyFormatter.format(this, configDataManager)
