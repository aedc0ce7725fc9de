package app.payment.bridge

import api.LoyaltyApi
import app.checkout3.CompletableErrorTransformer
import app.checkout3.CompletableCallback
import app.checkout3.CompletableFinallyAction
import app.checkout3.ErrorConsumer
import app.order.OrderActionCallback
import app.order.OrderDetailFragment
import app.order.OrderNumberCallback
import app.order.OrderViewModel
import com.dorvono.peppersdk.model.api.ResendReceiptRequest
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.R
import input.EmailEntryListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.completable.CompletableDoFinally
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ordering.OrderOption
import app.network.ApiErrorHandler
import model.ActionType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Receives the address typed into the order screen's "resend receipt" dialog and asks the server
 * to send the order's receipt there, showing loading meanwhile; success and failure go back to the
 * order screen. The app's use of [MultiRoleAdapter]'s receipt role (its kind 3).
 */
class ResendReceiptListener(@JvmField val fragment: OrderDetailFragment) : EmailEntryListener {

    override fun onResult(email: String?) {
        val viewModel = fragment.presenter as OrderViewModel
        val action = viewModel.action.value as Action?
        val completable: Completable
        if (action == null) {
            completable = Completable.error(IllegalStateException("Not supported for this type of order"))
        } else {
            val order = viewModel.order.value as OrderV4?
            if (order == null) {
                completable = Completable.error(IllegalStateException("Failed to find order"))
            } else {
                val config = viewModel.configDataManager
                // The same rule as the receipt button of the order screen (OrderDetailBuilder): a
                // billed or completed order's action, when the tenant turned its receipt on.
                val typeSupported = when (action.type) {
                    ActionType.TYPE_ORDER_USER_BILLED -> config.isReceiptUserBilledEnabled
                    ActionType.TYPE_ORDER_COMPLETED -> config.isOrderCompletedReceiptEnabled
                    else -> false
                }
                // Pay-at-POS orders never get receipts resent, even when the receipt type is
                // enabled.
                val supported = typeSupported && order.scenario != OrderOption.PAYATPOS
                if (supported) {
                    val repository = viewModel.repository
                    val apiClient = repository.apiClient
                    // The notifications consumer sends the receipt of the action (the order's
                    // billed or completed event) to the address typed in.
                    val request = apiClient.getRestService(LoyaltyApi::class.java)
                        .resendReceipt(ResendReceiptRequest(action.id, email, null, null))
                    val observed = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // Failures become the app's RestError and then its error dialogs, as for the
                    // repository's own calls.
                    val resumed = observed.onErrorResumeNext(ApiErrorHandler<Completable>(10))
                    completable = resumed.compose(CompletableErrorTransformer(5, repository.rxUtils))
                } else {
                    completable = Completable.error(IllegalStateException("Not supported for this type of order"))
                }
            }
        }
        // Loading shows once the request is subscribed to. The same flag is shared by the subscribe
        // callback and the finally action, so the loading state is settled on either path.
        val loading = fragment.loadingHelper?.createDialog(R.string.progress_marketing)
        val subscribed = AtomicBoolean(false)
        val peek = completable.doOnSubscribe(ErrorConsumer(14, CompletableCallback(subscribed, loading, 1)))
        val confirmSent = OrderActionCallback(fragment, 0)
        val disposable: Disposable = CompletableDoFinally(peek, CompletableFinallyAction(subscribed, loading, 1))
            .subscribeBy(onError = OrderNumberCallback(fragment, 1), onComplete = { confirmSent.invoke() })
        // Tracked by the fragment so the request can be disposed together with its other
        // subscriptions.
        fragment.addDisposable(disposable)
    }
}
