/*
 * Holds the current order and the current OTT order as two state flows and reacts when either
 * changes. Values arrive from event bus handlers or from the companion helpers. handleOtt and
 * handleOrder check whether an order is still an active pre-order before publishing it or clearing
 * stored state. Side work runs on a private scope on the default dispatcher, and three
 * long-running coroutines start at construction.
 */
package app.checkin

import org.greenrobot.eventbus.Subscribe
import app.analytics.ConfigDataManager
import app.events.CurrentOrderChangedEvent
import app.events.CurrentOttChangedEvent
import org.greenrobot.eventbus.EventBus
import app.basket2.OrderHelper
import app.storage.StorageHelper
import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class OrderStateManager(
    @JvmField val storageHelper: StorageHelper,
    @JvmField val eventBus: EventBus,
    val configDataManager: ConfigDataManager
) {
    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the scope, and with it the
     * coroutines started in init.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    @JvmField val currentOtt = MutableStateFlow<OrderV4?>(null)
    @JvmField val currentOrder = MutableStateFlow<OrderV4?>(null)

    companion object {
        // The order coroutines (OrderUpdateCoroutine, OrderCancelCoroutine) hand each order here.
        @JvmStatic
        fun onOttOrder(manager: OrderStateManager, order: OrderV4?) = manager.handleOtt(order)

        @JvmStatic
        fun onTabOrder(manager: OrderStateManager, order: OrderV4?) = manager.handleOrder(order)
    }

    /**
     * Each value is re-emitted. If a newer value arrives while an earlier emit is still suspended,
     * that emit is cancelled.
     */
    val ottFlow = currentOtt.transformLatest { emit(it) }
    val orderFlow = currentOrder.transformLatest { emit(it) }

    /** The current order as StateObserverJob follows it. */
    val sessionState
        get() = orderFlow

    /**
     * Property initializers run in declaration order, so both flows exist before these coroutines
     * start.
     */
    init {
        scope.launch(block = SessionRefreshCoroutine(this))
        scope.launch(block = StateObserverJob(this))
        scope.launch(block = SuspendBlock(OrderRefreshCoroutine(this, null)))
    }

    fun handleOtt(ott: OrderV4?) {
        val flow = currentOtt
        val scope = scope

        // A null or still-active OTT is published after CheckInLaunchJob is launched. An order
        // that is no longer an active pre-order counts as ended: the stored OTT is cleared, a
        // refresh is launched, and the flow becomes null.
        if (ott == null || OrderHelper.isPreOrderActive(ott, configDataManager)) {
            scope.launch(block = CheckInLaunchJob(this, ott))
            flow.value = ott
        } else {
            storageHelper.setCurrentOttOrder(null)
            scope.launch(block = RefreshLaunchJob(this))
            flow.value = null
        }
    }

    fun handleOrder(order: OrderV4?) {
        val flow = currentOrder
        val scope = scope

        // Here the test is the reverse of handleOtt. A null or inactive order clears the stored
        // pre-order, resets cached order detail and nulls the flow. Only an active pre-order is
        // collected and published.
        if (order == null || !OrderHelper.isPreOrderActive(order, configDataManager)) {
            storageHelper.setCurrentPreOrder(null)
            scope.launch { OrderCacheResetter(this@OrderStateManager).reset() }
            flow.value = null
        } else {
            scope.launch { OrderStateCollector(this@OrderStateManager, order).collect() }
            flow.value = order
        }
    }

    /**
     * These handlers write straight to the flows, skipping the pre-order checks of handleOtt and
     * handleOrder. They receive events only while this object is registered with the bus.
     */
    @Subscribe
    fun onCurrentOTTChanged(event: CurrentOttChangedEvent) {
        currentOtt.value = event.order
    }

    @Subscribe
    fun onCurrentOrderChanged(event: CurrentOrderChangedEvent) {
        currentOrder.value = event.order
    }
}
