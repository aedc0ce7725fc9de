package app.tip

import app.analytics.ConfigDataManager

/** The ISO code of the tenant's currency, which the tip field formats amounts in. */
fun ConfigDataManager.currencyCode(): String = getCurrency()
