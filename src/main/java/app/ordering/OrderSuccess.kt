package app.ordering

import com.dorvono.peppersdk.model.order.OrderV4

/** The order was started or joined: [order] is the open order whose bill the guest goes on to pay. */
class OrderSuccess(val order: OrderV4) : OrderResult()
