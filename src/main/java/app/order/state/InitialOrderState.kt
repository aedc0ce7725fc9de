package app.order.state

import app.order.details.OrderDetailState

/**
 * What the order details screen shows before its first state is built: no state yet, which the
 * screen draws as loading.
 */
val InitialOrderState: OrderDetailState? = null
