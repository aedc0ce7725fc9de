/*
 * A LongPressData entry with id, count, title, optional modifiers text, price and currency code.
 */
package app.order.details

internal data class OrderDetailsFullItem(
        val id: String,
        val count: Int,
        val title: String,
        val modifiers: String?,
        val price: Double,
        val currencyCode: String
) : LongPressData
