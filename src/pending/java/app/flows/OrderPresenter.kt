package app.flows

import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.base.BasePresenter
import app.disposal.CombineFirstMapFlow
import app.disposal.Optional2
import app.locations.findTable
import app.nonce.UuidNonceProvider
import app.payments.PaymentMethodManager
import app.storage.AppRepository
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.ApplyLocationContextFailed
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.OTTStartException
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.OrderNotFoundException
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.PATStartException
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.PaymentMethodRequiredException
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.TableNumberValidationFailedException
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.UserCanceled
import app.checkin.CheckInManager
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import app.tasks2.getOrder

class OrderPresenter(
    val sdkHelper: AppRepository,
    val configDataManager: ConfigDataManager,
    val resourceManager: ResourceManager,
    val paymentMethodManager: PaymentMethodManager
) : BasePresenter<StartOrderInputDialog>() {

    var lastArgs: StartPatPayload? = null
    val identifierCounter = UuidNonceProvider()

    val tableNumberState = MutableStateFlow<String?>(null)
    val locationState = MutableStateFlow<Location?>(null)
    val orderStateFlow = MutableStateFlow<Pair<String, Any>?>(null)

    /**
     * True only when an order has been loaded and the table number is not blank.
     */
    val orderValidationState = combine(orderStateFlow, tableNumberState) { order, tableNumber ->
        order to tableNumber
    }.map { (order, tableNumber) ->
        order != null && !tableNumber.isNullOrBlank()
    }

    val nameState = MutableStateFlow("")
    val phoneState = MutableStateFlow("")

    /**
     * Indexes follow the array: 1 is the location, 2 the name, 3 the phone and 4 the order check.
     * The form is valid once a location is loaded, the order check passes and either name or phone
     * is not blank.
     */
    val formValidationState = CombineFirstMapFlow(
        arrayOf(tableNumberState, locationState, nameState, phoneState, orderValidationState)
    ) { values ->
        values[1] != null && values[4] == true &&
            ((values[2] as String).isNotBlank() || (values[3] as String).isNotBlank())
    }

    // Number of requests currently running.
    val loadingCount = MutableStateFlow(0)
    /**
     * A counter rather than a flag, because requests can overlap. A start that falls back to
     * loadOrder counts 2 at its peak, and the flag stays true until both finish.
     */
    val isLoadingState = loadingCount.map { it > 0 }

    val errorState = MutableStateFlow<String?>(null)
    val errorMessages = errorState.filterNotNull().distinctUntilChanged()

    override fun onStop() {
        presenterScope.launch {
            errorState.value = null
        }
    }

    /**
     * Returns null for a null or blank id, or when the fetch fails. A failure is already passed to
     * handleError before null is returned. Optional2 carries the result because an Rx Single
     * cannot emit null.
     */
    private suspend fun loadOrder(orderId: String?): Pair<String, Any>? {
        if (orderId == null || orderId.isBlank())
            return null

        val cached = orderStateFlow.value

        // The same order is already loaded.
        if (cached?.first == orderId)
            return orderStateFlow.value

        return sdkHelper.getOrder(configDataManager.getTenantId(), orderId)
            .doOnSubscribe { loadingCount.update { it + 1 } }
            .doFinally { loadingCount.update { it - 1 } }
            .map { order -> Optional2(Pair(orderId, order)) }
            .doOnSuccess { orderStateFlow.value = it.value }
            .doOnError { handleError(it) }
            .onErrorReturnItem(Optional2(null))
            .await()
            .value
    }

    fun startOrder(
        locationId: String?,
        orderId: String?,
        tableNumber: String?,
        checkNumber: String?
    ) {
        // Does nothing unless a table or check number is given.
        if (!tableNumber.isNullOrBlank() || !checkNumber.isNullOrBlank()) {
            val args = StartPatPayload(locationId, tableNumber, checkNumber)
            val previousArgs = lastArgs

            // A new nonce is used once the order details change.
            if (previousArgs != null && previousArgs != args) {
                identifierCounter.refreshNonce()
            }

            val disposable = sdkHelper.getLocation(locationId, null)
                .doOnSuccess { location ->
                    if (!tableNumber.isNullOrBlank()) {
                        // Throwing here turns the Single into an error. An invalid table number
                        // then skips locationState, the location context and startOrder.
                        validateTableNumber(location, tableNumber)?.let { throw it }
                    }
                }
                .doOnSuccess { location -> locationState.value = location }
                .flatMap { sdkHelper.applyLocationContext(locationId) }
                .flatMap {
                    lastArgs = args
                    sdkHelper.startOrder(locationId, tableNumber, checkNumber)
                }
                .onErrorResumeNext { error ->
                    if (orderId.isNullOrBlank()) Single.error(error)
                    else rxSingle { loadOrder(orderId) ?: throw error }
                }
                .doOnSubscribe { loadingCount.update { it + 1 } }
                .doFinally { loadingCount.update { it - 1 } }
                .subscribe(
                    { runOnView { view -> view.onOrderStarted() } },
                    { handleError(it) }
                )
            // Kept in disposables so the chain is disposed together with the presenter's other
            // subscriptions.
            disposables.add(disposable)
        }
    }

    /**
     * A null or blank number always fails. A location without zones accepts any non-blank number;
     * with zones, the number must match a table.
     */
    fun validateTableNumber(
        location: Location,
        tableNumber: String?
    ): TableNumberValidationFailedException? {
        if (!tableNumber.isNullOrBlank()) {
            val zones = location.zones
            if (!zones.isNullOrEmpty() && location.findTable(tableNumber) == null) {
                return TableNumberValidationFailedException(resourceManager.getString(R.string.invalid_table_number_text))
            }
            return null
        }
        return TableNumberValidationFailedException(resourceManager.getString(R.string.invalid_table_number_text))
    }

    fun handleError(t: Throwable) {
        t.printStackTrace()
        when {
            // A CheckInError already marked handled matches no branch below, so it reaches the
            // generic showError.
            t is CheckInManager.CheckInError && !t.isHandled -> runOnView { it.showCheckInError(t) }
            t is OTTStartException -> runOnView { it.showOttStartError(t) }
            t is PATStartException -> runOnView { it.showPatStartError(t) }
            t is OrderNotFoundException -> {
                val msg = t.message ?: resourceManager.getString(R.string.error_order_not_found)
                val disposable = rxSingle {
                    // With no location loaded the result is null, so the table number counts as
                    // valid and is copied into tableNumberState.
                    Optional2(locationState.value?.let { validateTableNumber(it, t.tableNumber) })
                }
                    .map { it.value == null }
                    .subscribe(
                        { isTableValid ->
                            if (isTableValid) {
                                tableNumberState.value = t.tableNumber
                            }
                            // The message is set whether or not the table number was accepted.
                            errorState.value = msg
                        },
                        { errorState.value = it.message }
                    )
                disposables.add(disposable)
            }
            t is ApplyLocationContextFailed -> runOnView { it.showApplyLocationContextError(t) }
            t is UserCanceled -> { /* cancelled by the user, nothing is shown */
            }
            t is PaymentMethodRequiredException -> runOnView { it.showPaymentMethodRequired(t) }
            else -> runOnView { it.showError(t) }
        }
    }
}
