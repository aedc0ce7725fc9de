/*
 * Drives the start-tab screen's requests: loading the account state, joining a tab by a 4-digit
 * PIN and opening a new tab at the stored location. Join and open each send a request, poll the
 * returned operation until the order can be fetched, record the order in AppRepository and show a
 * progress dialog around the work. Every result, success or error, is handed to
 * OpenOrDranoLioFragment through publish, with errors wrapped as StartTabError subtypes. Each
 * subscription goes into disposables, and locationId must be set before join or open do anything.
 */
package com.elnono.tenants.tenantname.features.tabs.start_tab

import actions.TabActions
import api.OrdersApi
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.checkout3.ErrorMapper
import app.location.details.ProxyRetentionAction
import app.operations.OperationPoller
import app.orders.OrderFetcher
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract.StartTabError
import com.dorvono.peppersdk.model.order.JoinOrderRequest
import com.dorvono.peppersdk.model.order.OpenTabRequest
import com.dorvono.peppersdk.utils.NonceHeaderProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID
import app.tasks2.getOperationResult
import app.tasks2.getOrder

open class OpenOrDranoLioPresenter(
    private val sdkHelper: AppRepository,
    private val loadingManager: DialogFactory,
    val resourceManager: ResourceManager,
    private val storageHelper: PepperPreferences
) : TabActions() {

    /**
     * Set by the fragment from its location_id argument. While it is null, selectTab and openTab
     * return silently, and openTab also rejects a blank id.
     */
    var locationId: String? = null

    /** Hands a result to the start-tab screen once it is attached (at once when it is). */
    fun publish(action: (OpenOrDranoLioFragment) -> Unit) {
        runWhenReady { view: Any? -> action(view as OpenOrDranoLioFragment) }
    }

    override fun onStop() {
        // Any load failure is reported as GenericError with the original throwable as its cause,
        // which gives an error dialog without retry.
        val disposable = sdkHelper.loadAccountState().subscribe(
            { accountState ->
                publish { view -> view.onAccountStateLoaded(accountState) }
            },
            { error ->
                publish { view -> view.onStartTabError(StartTabError.GenericError(error.message, error)) }
            }
        )
        // Kept so the load is disposed together with the presenter's other subscriptions.
        disposables.add(disposable)
    }

    override fun selectTab(pin: String) {
        val locationId = this.locationId ?: return
        // Any other length is ignored, with no request and no error: "123" or "12345" does
        // nothing.
        if (pin.length == 4) {
            val progressDialog = loadingManager.createDialog(R.string.join_tab_loading)
            val pepperSdk = sdkHelper.pepperSdk
            // The nonce provider returns a new random UUID each time. The join is polled by
            // OperationPoller until the order is fetched. Errors pass through ErrorMapper before
            // the subscriber, so DranoLioError wraps the mapped error, which the fragment checks
            // for NoInternetException.
            val disposable = pepperSdk.getRestService(OrdersApi::class.java).joinOrder(
                NonceHeaderProvider { UUID.randomUUID().toString() },
                JoinOrderRequest(pin, null, locationId, null, null)
            )
                .flatMap(OperationPoller(pepperSdk::getOperationResult, OrderFetcher(pepperSdk::getOrder)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext { error: Throwable -> Single.error(ErrorMapper.map(error)) }
                .doOnSuccess { order -> sdkHelper.onTabJoined(order) }
                .compose(sdkHelper.rxUtils.dialogTransformer(progressDialog))
                .compose(ProxyRetentionAction(sdkHelper.rxUtils, false))
                .doOnSuccess { Timber.d("joinOrder onSuccess") }
                .doOnError { Timber.d("joinOrder onError") }
                .subscribe(
                    { order ->
                        publish { view -> view.onTabJoined(order) }
                    },
                    { error ->
                        publish { view ->
                            view.onStartTabError(StartTabError.DranoLioError(error.message, error, pin))
                        }
                    }
                )
            disposables.add(disposable)
        }
    }

    override fun openTab() {
        val locationId = this.locationId
        if (locationId == null || locationId.isBlank()) {
            return
        }
        // Checked before any request, so when no payment method is stored nothing is sent and the
        // fragment calls showPaymentMethodRequired instead.
        if (storageHelper.getPaymentMethod() == null) {
            publish { view -> view.onStartTabError(StartTabError.PaymentMethodRequiredError()) }
            return
        }
        // Created only after both checks pass, so an early return never makes a loading dialog.
        val progressDialog = loadingManager.createDialog(R.string.open_tab_loading)
        val pepperSdk = sdkHelper.pepperSdk
        // Same chain as in selectTab, but with no nonce header. Because observeOn comes before
        // doOnSuccess, sdkHelper.onTabOpened runs on the main thread before the view is told.
        // Errors pass through ErrorMapper and then reach the subscriber, which wraps them in
        // OpenTabError.
        val disposable = pepperSdk.getRestService(OrdersApi::class.java)
            .openTab(OpenTabRequest(locationId, null))
            .flatMap(OperationPoller(pepperSdk::getOperationResult, OrderFetcher(pepperSdk::getOrder)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { error: Throwable -> Single.error(ErrorMapper.map(error)) }
            .doOnSuccess { order -> sdkHelper.onTabOpened(order) }
            .compose(sdkHelper.rxUtils.dialogTransformer(progressDialog))
            .compose(ProxyRetentionAction(sdkHelper.rxUtils, false))
            .doOnSuccess { Timber.d("openTab onSuccess") }
            .doOnError { Timber.d("openTab onError") }
            .subscribe(
                { order ->
                    publish { view -> view.onTabOpened(order) }
                },
                { error ->
                    publish { view ->
                        view.onStartTabError(StartTabError.OpenTabError(error.message, error))
                    }
                }
            )
        disposables.add(disposable)
    }
}
