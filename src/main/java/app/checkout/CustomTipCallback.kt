package app.checkout

/**
 * What the custom tip dialog reports on confirm: the amount entered (in the tenant's currency)
 * and the text of the field as typed. The basket screen applies it as the order's tip.
 */
typealias CustomTipCallback = (amount: Double, text: String) -> Unit
