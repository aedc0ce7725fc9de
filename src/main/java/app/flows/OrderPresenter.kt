/*
 * Drives a sheet that starts or joins an order at a venue, keeping its input, venue, order and
 * error in state flows and reporting results to the sheet view. Inputs such as the table number,
 * name, phone and order mode feed Boolean flows that decide when the form can be sent. Each
 * request raises loadingCount when subscribed and lowers it when finished. startOrder fetches the
 * venue, checks the table, applies the venue's settings, joins the open order and publishes it
 * through orderResult. Failures go through handleError, which picks a sheet method by exception
 * type or sets errorState.
 */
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
import api.OrdersApi
import app.operations.OperationPoller
import app.ordering.OrderResult
import app.ordering.OrderSuccess
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.order.JoinOrderRequest
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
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
import kotlinx.coroutines.rx2.rxMaybe
import app.tasks2.getOrder

class OrderPresenter(
    val sdkHelper: AppRepository,
    val configDataManager: ConfigDataManager,
    val resourceManager: ResourceManager,
    val paymentMethodManager: PaymentMethodManager
) : BasePresenter() {

    /**
     * Details of the last join that got past validation and settings; the next request's details
     * are compared with it to decide whether the nonce is refreshed.
     */
    var lastArgs: StartPATPayload? = null
    /**
     * Supplies the nonce sent with joinOrder; it is kept across calls and refreshed only when
     * startOrder sees changed details.
     */
    val identifierCounter = UuidNonceProvider()

    val tableNumberState = MutableStateFlow<String?>(null)
    val locationState = MutableStateFlow<Location?>(null)
    /**
     * The loaded order as its id paired with the order object; loadOrder returns it again when the
     * id matches.
     */
    val orderStateFlow = MutableStateFlow<Pair<String, Any>?>(null)

    /**
     * True only when an order is loaded and the table number is not blank; a loaded order with
     * table " " gives false.
     */
    val orderValidationState = combine(orderStateFlow, tableNumberState) { order, tableNumber ->
        order to tableNumber
    }.map { (order, tableNumber) ->
        order != null && !tableNumber.isNullOrBlank()
    }

    val nameState = MutableStateFlow("")
    val phoneState = MutableStateFlow("")

    /**
     * The lambda reads the values by their position in this array: 1 is the venue, 4 the order
     * check, and 2 and 3 the name and phone. Reordering the array changes the meaning. The form is
     * valid when a venue is loaded, the order check holds and at least one of name or phone is not
     * blank.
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
     * A count rather than a flag keeps loading true while requests overlap: two started and one
     * finished leaves 1, still loading.
     */
    val isLoadingState = loadingCount.map { it > 0 }

    val errorState = MutableStateFlow<String?>(null)
    /**
     * Emits each non-null message, dropping one equal to the message emitted just before it.
     */
    val errorMessages = errorState.filterNotNull().distinctUntilChanged()

    /**
     * The sheet's arguments and input: the journey it was opened for, the venue, the table number
     * typed (the order's delivery location) and the check number.
     */
    val orderMode = MutableStateFlow<OrderMode?>(null)
    val location = MutableStateFlow<Location?>(null)
    val requestDeliveryLocation = MutableStateFlow<String?>(null)
    val checkId = MutableStateFlow<String?>(null)

    /**
     * Set only by a successful startOrder.
     */
    private val startedOrder = MutableStateFlow<OrderResult?>(null)

    /** The started order; the sheet hands the first one to the home action that opened it. */
    val orderResult: Flow<OrderResult?> = startedOrder.filterNotNull()

    val loading: Flow<Boolean> get() = isLoadingState

    /** True once the venue has been loaded and offers the journey. */
    val locationReady: Flow<Boolean> = locationState.map { it != null }

    /** Order to table needs the table number; pay at table the table or the check number. */
    val formState: Flow<Boolean> = combine(orderMode, requestDeliveryLocation, checkId) { mode, table, check ->
        when (mode) {
            OrderMode.OTT -> !table.isNullOrBlank()
            // For example, PAT with a blank table and check "12" is sendable.
            OrderMode.PAT -> !table.isNullOrBlank() || !check.isNullOrBlank()
            // With no mode set the form stays disabled.
            null -> false
        }
    }

    /**
     * Runs [action] on the sheet once it is attached (at once when it already is).
     */
    @JvmName("runOnSheet")
    fun runOnView(action: (StartOrderInputDialog) -> Unit) = runWhenReady(action)

    /**
     * Same as runOnView under a second name.
     */
    fun dispatch(action: (StartOrderInputDialog) -> Unit) = runWhenReady(action)

    /**
     * Loads the venue again with its arguments in place and checks that it offers the sheet's
     * journey now; only then can the form be sent.
     */
    fun start() {
        // Nothing is loaded until a venue is in place.
        val venue = location.value ?: return
        val mode = orderMode.value
        // The service check throws inside doOnSuccess, which turns the success into an error. That
        // error reaches handleError and leaves location and locationState unchanged.
        val disposable = sdkHelper.fetchLocation(venue.id, null)
            .doOnSuccess { loaded ->
                val services = loaded.services
                val unavailable = resourceManager.getString(R.string.start_order_error_service_unavailable)
                // Missing services count as disabled.
                if (mode == OrderMode.OTT && services?.isOrderToTableEnabled != true) throw OTTStartException(unavailable)
                if (mode == OrderMode.PAT && services?.isPayAtTableEnabled != true) throw PATStartException(unavailable)
            }
            .doOnSubscribe { loadingCount.update { it + 1 } }
            .doFinally { loadingCount.update { it - 1 } }
            .subscribe(
                { loaded ->
                    location.value = loaded
                    // locationState also feeds locationReady and formValidationState, so the sheet
                    // becomes ready only after the service check passes.
                    locationState.value = loaded
                },
                { handleError(it) }
            )
        disposables.add(disposable)
    }

    /** Pay at table: joins the venue's open order for the table or check number. */
    fun startPatOrder(locationId: String, title: String?, tableNumber: String?, checkNumber: String?) {
        // No order id is passed, so a failed join is reported instead of falling back to
        // loadOrder; title is not used.
        startOrder(locationId, null, tableNumber, checkNumber)
    }

    /**
     * Makes the venue's own settings the ones in effect before an order is started there; a
     * failure keeps only its message.
     */
    private fun AppRepository.applyLocationContext(locationId: String): Single<String> =
        configDataManager.fetchTenantSettings(locationId).completable
            .onErrorResumeNext { error: Throwable -> Completable.error(ApplyLocationContextFailed(error.message)) }
            .toSingleDefault(locationId)

    /**
     * Joins the venue's open order at [tableNumber] or for [checkNumber]. The join answers an
     * operation, polled until the order is ready, which is then loaded. The nonce makes a repeated
     * request for the same details count once.
     */
    private fun AppRepository.startOrder(locationId: String, tableNumber: String?, checkNumber: String?): Single<OrderV4> {
        // The join answers an operation. OperationPoller takes getOperation and a loader that
        // fetches the order by the operation's resultId, empty when that is missing. Network work
        // runs on the io scheduler and results arrive on the main thread.
        val ordersApi = pepperSdk.getRestService(OrdersApi::class.java)
        return ordersApi.joinOrder(identifierCounter, JoinOrderRequest(null, tableNumber, locationId, null, checkNumber))
            .flatMap(OperationPoller<OrderV4>(ordersApi::getOperation, { operation: OperationResult -> ordersApi.getOrder(operation.resultId.orEmpty()) }))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onStop() {
        // Clears the error state in the presenter's scope when the sheet stops.
        scope.launch {
            errorState.value = null
        }
    }

    private suspend fun loadOrder(orderId: String?): Pair<String, Any>? {
        // A missing or blank id loads nothing and gives null.
        if (orderId == null || orderId.isBlank())
            return null

        val cached = orderStateFlow.value

        // The same order is already loaded.
        if (cached?.first == orderId)
            return orderStateFlow.value

        // Errors go to handleError and are then turned into an empty Optional2, so the caller
        // receives null rather than an exception.
        return sdkHelper.fetchOrder(orderId)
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
        locationId: String,
        orderId: String?,
        tableNumber: String?,
        checkNumber: String?
    ) {
        // Without a table or check number nothing is sent and the call returns quietly.
        if (!tableNumber.isNullOrBlank() || !checkNumber.isNullOrBlank()) {
            val args = StartPATPayload(locationId, tableNumber, checkNumber)
            val previousArgs = lastArgs

            // A new nonce is used once the order details change.
            if (previousArgs != null && previousArgs != args) {
                // Identical details keep the old nonce, so sending them again after a failure
                // counts once.
                identifierCounter.refreshNonce()
            }

            // The steps run in order: fetch the venue, validate the table, store the venue, apply
            // its settings, then join. When an order id was given, any error is replaced by
            // loading that order. A null load completes the Maybe empty, so nothing is published.
            val disposable = sdkHelper.fetchLocation(locationId, null)
                .doOnSuccess { location ->
                    if (!tableNumber.isNullOrBlank()) {
                        // Throwing here fails the chain before the venue is stored or its settings
                        // applied.
                        validateTableNumber(location, tableNumber)?.let { throw it }
                    }
                }
                .doOnSuccess { location -> locationState.value = location }
                .flatMap { sdkHelper.applyLocationContext(locationId) }
                .flatMap {
                    // Recorded only after validation and settings succeed, so an earlier failure
                    // leaves the previous details for the nonce comparison.
                    lastArgs = args
                    sdkHelper.startOrder(locationId, tableNumber, checkNumber)
                }
                .toMaybe()
                .onErrorResumeNext { error: Throwable ->
                    if (orderId.isNullOrBlank()) Maybe.error(error)
                    else rxMaybe { loadOrder(orderId)?.second as OrderV4? }
                }
                .doOnSubscribe { loadingCount.update { it + 1 } }
                .doFinally { loadingCount.update { it - 1 } }
                .subscribe(
                    { order -> startedOrder.value = OrderSuccess(order) },
                    { handleError(it) }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Returns null when the table is accepted and an exception otherwise. A blank table fails. A
     * venue with no zones accepts any table. With zones, findTable must find it: table "7" at a
     * venue whose zones lack it fails.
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

    /**
     * Branches are checked in order and the first match wins. A check-in error already marked
     * handled falls through to showError.
     */
    fun handleError(t: Throwable) {
        t.printStackTrace()
        when {
            t is CheckInManager.CheckInError && !t.isHandled -> runOnView { it.showCheckInError(t) }
            t is OTTStartException -> runOnView { it.showOttStartError(t) }
            t is PATStartException -> runOnView { it.showPatStartError(t) }
            t is OrderNotFoundException -> {
                val msg = t.message ?: resourceManager.getString(R.string.error_order_not_found)
                // Rechecks the exception's table against the loaded venue, with Optional2 wrapping
                // the nullable result. With no venue loaded the result is null, so the table
                // counts as valid and is copied into tableNumberState before the message is set.
                val disposable = rxSingle {
                    Optional2(locationState.value?.let { validateTableNumber(it, t.tableNumber) })
                }
                    .map { it.value == null }
                    .subscribe(
                        { isTableValid ->
                            if (isTableValid) {
                                tableNumberState.value = t.tableNumber
                            }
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
