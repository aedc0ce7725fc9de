/*
 * A LongPressData entry that carries nothing but a title string.
 */
package app.order.details

internal data class OrderDetailsTitleItem(
        val title: String
) : LongPressData
