package app.events

import com.dorvono.peppersdk.model.order.OrderV4

/** Posted on the EventBus when the user's current (tab or table) order changes; null when there is none. */
class CurrentOrderChangedEvent(val order: OrderV4?)
