/*
 * Acts as a one-argument callback whose behaviour is fixed by kind. Kind 0 records the order id in
 * the gift-card history when handed a zero-balance gift-card journey error. Any other kind turns a
 * BillInput into an unsubscribed Single chain that posts the items to the order, polls the
 * resulting operation and loads the updated OrderV4. That chain then runs nonce and check-in side
 * effects before shared error and logging transformers.
 */
package app.preorder

import api.OrdersApi
import app.action.ActionHandler
import app.checkin.DispatchingCallback
import app.checkin.GiftCardHistory
import app.checkin.ResultMapper
import app.checkin.RxCallbackAdapter
import app.checkout3.ErrorConsumer
import app.checkout3.ErrorMapper
import app.checkout3.NonceCallback
import app.flow.OperationPoller
import app.orderstatus.OrderLoader
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.consumers.ConsumerAdapter
import app.location.details.ProxyRetentionAction
import app.storage.CheckInActionHandler
import app.util2.StringUtils2
import app.versioning.LambdaAdapter
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase.JourneyError
import com.dorvono.peppersdk.model.order.AddItemsToOrderRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import app.tasks2.getOperationResult
import app.tasks2.getOrder

class OrderActionHandler(
    val useCase: PreOrderUseCase,
    val orderId: String,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(t1: Any?): Any? {
        val id = orderId
        return when (kind) {
            0 -> {
                // Any other input, including null or other JourneyError subtypes, is ignored, and
                // the branch still returns Unit.
                if (t1 is JourneyError.GiftCardZeroBalanceError) {
                    (useCase.giftCardSuggestionsManager.get() as GiftCardHistory).addToHistory(id)
                }
                Unit
            }

            else -> {
                // Every kind except 0 lands here, so the argument must be a BillInput or the cast
                // throws ClassCastException.
                val requestData = t1 as BillInput
                val repository = useCase.sdkHelper
                // A blank note is sent as null rather than as whitespace.
                val note = StringUtils2.nullIfBlank(requestData.note)
                val items = requestData.items
                val nonce = requestData.nonce
                val apiClient = repository.apiClient
                val single = apiClient.createApi(OrdersApi::class.java)
                    .addItemsToOrder(id, nonce, AddItemsToOrderRequestBody(note, items))
                // Poll the operation result, then load the updated order
                val resultMapper = OperationPoller(apiClient::getOperationResult, OrderLoader(apiClient::getOrder))
                val flatMapped = SingleFlatMap(single, resultMapper)
                // The request runs on the io scheduler, while everything downstream, including the
                // success and error callbacks below, is delivered on the Android main thread.
                val observed = flatMapped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val resumed = SingleResumeNext(observed, LambdaAdapter(13, DispatchingCallback(9)) as Function<Throwable, SingleSource<OrderV4>>)
                // These callbacks wrap the resumed Single, so they react to the outcome after the
                // error fallback has had its chance, and each is built with the same nonce.
                val withNonceSuccess = SingleDoOnSuccess(resumed, ConsumerAdapter(29, NonceCallback(nonce, 0)))
                val withNonceError = SingleDoOnError(withNonceSuccess, ErrorConsumer(0, NonceCallback(nonce, 1)))
                val withAction =
                    SingleDoOnSuccess(withNonceError, ConsumerAdapter(18, CheckInActionHandler(repository, 5)))
                val errorMapper = useCase.rxUtils
                // Nothing is subscribed here; the caller receives the composed Single and triggers
                // the request by subscribing to it.
                withAction.compose(ProxyRetentionAction(errorMapper, true)).compose(ErrorMapper.errorTransformFunction(null))
                    .compose(RxCallbackAdapter(17, "ADD_ITEMS_TO_ORDER"))
            }
        }
    }
}
