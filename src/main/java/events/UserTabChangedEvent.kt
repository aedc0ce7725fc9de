package events

import com.dorvono.peppersdk.model.order.OrderV4

/** Posted when the user's open tab changes; [order] is the open tab, null when there is none. */
class UserTabChangedEvent(val order: OrderV4?)
