/*
 * Holds a finished order's details screen data, where directions and a new order are never
 * offered. It adds a creation text and optional delivery location and time slot texts. Equality
 * and copying come from the data class, while hashCode and toString are written out by hand.
 */
package app.order.details

internal data class ArchiveOrder(
        override val orderId: String,
        override val location: ScreenFragment,
        override val items: List<LongPressData>,
        override val paymentItems: List<LongPressData>,
        override val isSendReceiptAvailable: Boolean,
        val createdAtText: String,
        val deliveryLocationText: String?,
        val timeSlotText: String?
) : DelayedRunnable {
    /**
     * Both flags are body properties fixed to false, so the generated equals and copy leave them
     * out.
     */
    override val isDirectionsAvailable = false
    override val isNewOrderAvailable = false

    // The constant isNewOrderAvailable still takes part in hashCode and toString
    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + paymentItems.hashCode()
        // isDirectionsAvailable is not mixed in here while isNewOrderAvailable is. Both are
        // constants, so equal objects still hash alike.
        result = 31 * result + isNewOrderAvailable.hashCode()
        result = 31 * result + isSendReceiptAvailable.hashCode()
        result = 31 * result + createdAtText.hashCode()
        // A null text adds 0, so null and absent texts hash the same way the generated hashCode
        // would treat them.
        result = 31 * result + (deliveryLocationText?.hashCode() ?: 0)
        result = 31 * result + (timeSlotText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ArchiveOrder(orderId=$orderId, location=$location, items=$items, paymentItems=$paymentItems, " +
            "isNewOrderAvailable=false, isSendReceiptAvailable=$isSendReceiptAvailable, " +
            "createdAtText=$createdAtText, deliveryLocationText=$deliveryLocationText, timeSlotText=$timeSlotText)"
}
