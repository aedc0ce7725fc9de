package app.events

import com.dorvono.peppersdk.model.order.OrderV4

/** Posted on the EventBus when the user's current order-to-table order changes; null when there is none. */
class CurrentOttChangedEvent(val order: OrderV4?)
