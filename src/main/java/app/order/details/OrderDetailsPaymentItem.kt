/*
 * A LongPressData entry with a price, a payment type string and a currency code.
 */
package app.order.details

internal data class OrderDetailsPaymentItem(
        val price: Double,
        val paymentsType: String,
        val currencyCode: String
) : LongPressData
