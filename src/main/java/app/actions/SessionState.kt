package app.actions

import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.order.OrderV4

// The stored session state the home items show, under the names the home item views read it by.

/** The check-in the user is at, if any. */
val PepperPreferences.currentCheckIn: CheckIn? get() = getCurrentCheckIn()

/** The open order-to-table order, if any. */
val PepperPreferences.currentOttOrder: OrderV4? get() = getCurrentOttOrder()

/** The current pre-order shown on the pre-order item (stored as the current tab order). */
val PepperPreferences.currentTabOrder: OrderV4? get() = getCurrentTabOrder()
