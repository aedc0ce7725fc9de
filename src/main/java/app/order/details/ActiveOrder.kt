/*
 * Holds an in-progress order's details screen data, where directions and receipt sending depend on
 * the constructor flags and a new order is always offered. Title and details texts sit alongside
 * the order id, location, item and payment lists. Equality and copying come from the data class,
 * while hashCode and toString are written out by hand.
 */
package app.order.details

internal data class ActiveOrder(
        override val orderId: String,
        override val location: ScreenFragment,
        override val items: List<LongPressData>,
        override val paymentItems: List<LongPressData>,
        override val isDirectionsAvailable: Boolean,
        override val isSendReceiptAvailable: Boolean,
        val titleText: String,
        val detailsText: String
) : DelayedRunnable {
    /**
     * Declared as a getter rather than a constructor property, so the generated equals, copy and
     * componentN functions ignore it.
     */
    override val isNewOrderAvailable: Boolean
        get() = true

    // The constant isNewOrderAvailable still takes part in hashCode and toString
    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next field's hash, so field
        // order changes the result.
        var result = orderId.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + paymentItems.hashCode()
        result = 31 * result + isDirectionsAvailable.hashCode()
        result = 31 * result + isNewOrderAvailable.hashCode()
        result = 31 * result + isSendReceiptAvailable.hashCode()
        result = 31 * result + titleText.hashCode()
        result = 31 * result + detailsText.hashCode()
        return result
    }

    override fun toString(): String =
        "ActiveOrder(orderId=$orderId, location=$location, items=$items, paymentItems=$paymentItems, " +
            "isDirectionsAvailable=$isDirectionsAvailable, isNewOrderAvailable=true, " +
            "isSendReceiptAvailable=$isSendReceiptAvailable, titleText=$titleText, detailsText=$detailsText)"
}
