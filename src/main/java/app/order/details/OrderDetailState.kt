package app.order.details

/**
 * What the order details screen shows (OrderDetailBuilder makes it): no order ([NotFound]), or an
 * order ([Loaded]) that is still active ([ActiveOrder]: directions and a new order are offered) or
 * archived ([ArchiveOrder]).
 */
sealed interface OrderDetailState {

    /** There is no order to show. */
    object NotFound : OrderDetailState

    /** An order with its venue header, its lines and its payments. */
    sealed interface Loaded : OrderDetailState {
        val orderId: String
        val location: LocationInfo
        val items: List<OrderDetailsItem>
        val paymentItems: List<OrderDetailsItem>
        val isDirectionsAvailable: Boolean
        val isNewOrderAvailable: Boolean
        val isSendReceiptAvailable: Boolean
    }

    /** The venue of the order: its name and image ([HasData]), or [NoData] when it isn't known. */
    sealed interface LocationInfo {
        object NoData : LocationInfo
    }
}

/** The names the order states and the venue header of this package use for their supertypes. */
typealias DelayedRunnable = OrderDetailState.Loaded
typealias ScreenFragment = OrderDetailState.LocationInfo
