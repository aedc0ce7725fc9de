/*
 * Handles taps on the bill screen's buttons and dialog choices, with one listener instance per
 * action code, all acting on the same BillMainActivity. Most actions only finish the activity,
 * toggle the additional-info panel, or hand off to the presenter and log an analytics event.
 * Actions 5 and 9 start background work. Each builds a Completable with a loading dialog,
 * subscribes it with success and error callbacks bound to the presenter, and adds the subscription
 * to the presenter's disposables. The activity's presenter is cast to BillMainPresenter or
 * BillViewModel depending on the action, so it must satisfy whichever type that action uses.
 */
package app.bill.ui

import android.view.View
import api.OrdersApi
import app.analytics.AnalyticsTracker
import app.analytics.DialogFactory
import app.rx.RxFunctionAdapter as FunctionAdapter
import app.rx.FunctionConsumer as ConsumerAdapter
import app.bill.ui.BillStepAction
import app.checkin.ResultMapper
import app.checkout3.DialogLoadingTransformer
import app.operations.OperationPoller
import app.storage.SdkHelperAction
import com.elnono.tenants.tenantname.R
import io.reactivex.Single
import app.response.AppUtils
import app.databinding.ActivityBillMainBinding
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.dorvono.peppersdk.model.order.UpdateOrderRequest
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import app.tasks2.getOperationResult

class BillMainClickListener(
    @JvmField val activity: BillMainActivity,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(query: View) {
        val b = activity
        when (action) {
            0 -> {
                // Toggle: the panel opens only when it is currently closed and the bottom layout
                // has at least one visible child. For example, a closed panel whose children are
                // all hidden emits nothing and stays closed. If the subject holds no value yet,
                // neither branch fires.
                val subject = b.additionalInfoShown
                if (subject.value == false) {
                    val childViews = AppUtils.getChildViews((b.binding as ActivityBillMainBinding).bottomLayout)
                    if (childViews.isNotEmpty() && childViews.any { AppUtils.isVisible(it) }) {
                        subject.onNext(true)
                        return
                    }
                }
                if (subject.value == true) {
                    subject.onNext(false)
                }
            }

            1 -> b.additionalInfoShown.onNext(false)
            2 -> (b.presenter as BillMainPresenter).onCloseEmptyAndSelectNewVenueTapped()
            3 -> b.finish()
            4 -> {
                b.finish()
                AnalyticsTracker.logEvent("Close_Empty_Tab_Prompt_Keep_Chosen")
            }
            5 -> {
                val presenter = b.presenter as BillViewModel
                val dialog = presenter.loadingManager.createDialog(R.string.progress_bill_action)
                val billUseCase = presenter.billUseCase
                val orderId = billUseCase.orderId
                // A missing order ID, or an order that cannot be closed, yields an error
                // Completable that skips the request and goes straight to the error callback
                // below.
                val completable: Completable = if (orderId == null) {
                    Completable.error(IllegalArgumentException())
                } else if (billUseCase.canClose()) {
                    val repository = billUseCase.repository
                    val apiClient = repository.apiClient
                    // Updates the order, then resolves the operation it started
                    val closeRequest = apiClient.createService(OrdersApi::class.java)
                        .updateOrder(orderId, UpdateOrderRequest(false))
                    val resultFunction = OperationPoller(apiClient::getOperationResult, { operation -> Single.just(operation) })
                    // Network work runs on the IO scheduler and results arrive on the main thread.
                    // The repository helper action runs only after the request, or the completable
                    // returned by the error mapper, completes.
                    val closed = closeRequest
                        .flatMap(resultFunction)
                        .ignoreElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(FunctionAdapter(14, ResultMapper(10)) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
                        .andThen(Completable.fromAction(SdkHelperAction(repository, 4)))
                    val progressTracker = repository.progressTracker
                    // The dialog shows while the close runs; the repository's error handling wraps
                    // both.
                    val withProgress = closed
                        .compose(DialogLoadingTransformer(dialog))
                    withProgress.compose(progressTracker.completableErrorHandler())
                        .andThen(Completable.fromAction(BillStepAction(presenter, 0)))
                } else {
                    Completable.error(IllegalArgumentException())
                }
                // On completion BillViewModelAction runs; any error reaches BillMainResultHandler
                // action 4, which passes it to the presenter's onError.
                val disposable = completable.subscribe(
                    BillViewModelAction(presenter, 0),
                    ConsumerAdapter(24, BillMainResultHandler(presenter, 4))
                )
                presenter.disposables.add(disposable)
                // Logged at tap time, before the close finishes and whether or not it succeeds.
                AnalyticsTracker.logEvent("Close_Empty_Tab_Prompt_Close_Chosen")
            }
            6 -> b.finish()
            7 -> {
                (b.presenter as BillMainPresenter).onCloseTapped()
                AnalyticsTracker.logEvent("Close_Tab_Prompt_Close_Chosen")
            }
            8 -> {
                b.finish()
                AnalyticsTracker.logEvent("Close_Tab_Prompt_Keep_Chosen")
            }
            9 -> {
                AnalyticsTracker.logEvent("Order_Summary_Done_Leave_Tapped")
                val presenter = b.presenter as BillViewModel
                val dialog = presenter.loadingManager.createDialog(R.string.progress_leave_tab)
                // Errors from this request go to BillMainResultHandler action 6, which also
                // reports through the presenter's onError.
                val completable = presenter.billUseCase.pollOperationResult(dialog)
                val disposable = completable.subscribe(
                    BillViewModelAction(presenter, 2),
                    ConsumerAdapter(28, BillMainResultHandler(presenter, 6))
                )
                presenter.disposables.add(disposable)
            }
            else -> {
                b.finish()
            }
        }
    }

}
