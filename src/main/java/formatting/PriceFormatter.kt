package formatting

/**
 * Money formatting under the name the balance text and the split-order list import: the same
 * formatter as app.checkout3.CurrencyFormatter (format(amount, config) uses the tenant's currency).
 */
typealias PriceFormatter = app.checkout3.CurrencyFormatter
