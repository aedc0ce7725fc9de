package app.order

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.checkin.OrderStateManager
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.order.OrderV4
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class OrderViewModel(
  val sdkHelper: AppRepository,
  val storageHelper: PepperPreferences,
  val resourceManager: ResourceManager,
  val configDataManager: ConfigDataManager,
  val orderTrackingManager: OrderStateManager,
) : BasePresenter() {

  val orderState = MutableStateFlow<OrderV4?>(null)
  val locationState = MutableStateFlow<Location?>(null)
  val timestampState = MutableStateFlow(0L)

  /** The account action the screen was opened from (history); null when opened from an order. */
  val action = MutableStateFlow<Action?>(null)

  /** The order shown, under the name the screen and its receipt dialog use. */
  val order: MutableStateFlow<OrderV4?> get() = orderState

  /** The data layer the screen's requests (resend receipt) go through. */
  val repository: AppRepository get() = sdkHelper

  /**
   * Loads the order with [orderId] for a screen opened with only its id. A failed load leaves the
   * order unset, so the screen shows that the order was not found.
   */
  suspend fun loadOrder(orderId: String) {
    try {
      orderState.value = sdkHelper.fetchOrder(orderId).await()
    } catch (e: Exception) {
      timber.log.Timber.e(e, "Failed to load order %s", orderId)
    }
  }

  /** The signed-in user's store: the receipt dialog prefills the user's login address from it. */
  val userManager: PepperPreferences get() = storageHelper

  /** The venue of the order shown, once it has loaded (null before). */
  val location get() = refreshState

  /** Runs [action] with the attached screen, now or as soon as one is attached. */
  fun dispatch(action: Function1<*, *>) {
    @Suppress("UNCHECKED_CAST")
    runWhenReady(action as Function1<Any?, Any?>)
  }

  /** The screen's view exists: the order follows its live updates from now on (see [onStop]). */
  fun onViewCreated() = onStop()

  // Location of the current order, loaded again whenever the order's location id changes.
  val refreshState = orderState.filterNotNull().map { it.locationId }.transformLatest { locationId: String ->
    var location: Location? = null
    try {
      location = sdkHelper.fetchLocation(locationId, null).await()
    } catch (e: Exception) {
      // After a failure, null is emitted as the location.
      timber.log.Timber.e(e, "Failed to load location %s", locationId)
    }
    // transformLatest cancels this block when a new location id arrives, so a load that finished
    // late must not emit a stale location.
    currentCoroutineContext().ensureActive()
    emit(location)
  }.stateIn(scope, SharingStarted.Lazily, null)

  /**
   * combine waits until each source has emitted once. The order-based sources skip null, so
   * nothing is emitted before an order is set. Each timestamp change restarts collection of
   * orderState, which emits the current order again.
   */
  val uiState = combine(
    timestampState.transformLatest { _ -> emitAll(orderState) },
    refreshState,
    locationState,
    flow<Any?> { orderState.filterNotNull().collect(OrderSummaryCollector(this, this@OrderViewModel, 0)) },
    flow<Any?> { orderState.filterNotNull().collect(OrderSummaryCollector(this, this@OrderViewModel, 1)) },
  ) { order, location, selectedLocation, items, payments ->
    OrderDetailsUiState(order, location, selectedLocation, items, payments)
  }

  /**
   * What the order details screen shows, built from each [uiState] (OrderDetailBuilder): the
   * order with its venue, the account action it was opened from and its two row lists, or
   * NotFound while no order is set.
   */
  val state = uiState.map { ui ->
    OrderDetailBuilder(this).buildDetail(ui.order, ui.location, action.value, ui.items, ui.payments)
  }

  companion object {
    /**
     * Takes over an updated order when it is the one currently shown and records when it arrived.
     */
    @JvmStatic
    fun updateOrder(viewModel: OrderViewModel, order: OrderV4?) {
      val current = viewModel.orderState.value
      // Updates for another order, or a null update, are ignored.
      if (order != null && order.orderId == current?.orderId) {
        viewModel.orderState.value = order
        // Set after the order so the restart in uiState picks up the new order.
        viewModel.timestampState.value = System.currentTimeMillis()
      }
    }
  }

  /**
   * Updates from both tracking flows go through the same order id check.
   */
  override fun onStop() {
    scope.launch {
      orderTrackingManager.orderFlow.collect {
        updateOrder(this@OrderViewModel, it)
      }
    }
    scope.launch {
      orderTrackingManager.ottFlow.collect {
        updateOrder(this@OrderViewModel, it)
      }
    }
  }
}
