/*
 * Supplies the two halves of joining an order, picked by which constructor built the object. Kind
 * 0 takes the MPO flag and builds a lazy RxJava Single. The Single sends the join request,
 * resolves the returned operation to an order off the main thread, and returns to the main thread.
 * It then recovers errors and reports success or failure to nonce callbacks. Finally it passes the
 * order to the order manager and runs session and state transformers. Any other kind takes the
 * Throwable of a failed join and turns two RestError codes into start order exceptions, while
 * other errors pass through unchanged.
 */
package app.flows

import api.OrdersApi
import app.adapters.ConsumerAdapter
import app.consumers.SuccessConsumerAdapter
import app.operations.OperationAction
import app.operations.OperationOrderResolver
import app.orders.FetchOrderAction
import app.ordering.OrderManagerAction
import app.rx.RxFunctionAdapter
import app.session.CallbackConsumer
import app.checkout3.NonceCallback
import app.session.SessionStore
import app.state.StateTransformer
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.OrderNotFoundException
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException.PaymentMethodRequiredException
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.order.JoinOrderRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoOnError
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers

/**
 * Kind 0 joins an order once the MPO flag is known; any other kind maps join errors
 * to start order exceptions.
 */
class JoinOrderHandler private constructor(
    val kind: Int,
    val presenter: OrderPresenter,
    val extra: Any?,
    val tableNumber: String?,
    val orderCode: String?,
    val sessionKey: String?,
) : (Any?) -> Any? {

    /**
     * Builds kind 0. Here extra is a SimpleType that invoke stores as the presenter's join target.
     */
    constructor(
        presenter: OrderPresenter,
        extra: SimpleType?,
        tableNumber: String?,
        orderCode: String?,
        sessionKey: String?,
    ) : this(0, presenter, extra, tableNumber, orderCode, sessionKey)

    /**
     * Builds kind 1. The parameter order differs from the other constructor: extra comes last and
     * is a String, later passed to RetryJoinAction.
     */
    constructor(
        presenter: OrderPresenter,
        tableNumber: String?,
        orderCode: String?,
        sessionKey: String?,
        extra: String?,
    ) : this(1, presenter, extra, tableNumber, orderCode, sessionKey)

    override fun invoke(it: Any?): Any {
        return when (kind) {
            0 -> {
                val isMpoEnabled = it as Boolean
                presenter.joinTarget = extra as SimpleType?
                // The MPO flag is only sent when no table number was given
                val mpoJoin = isMpoEnabled && tableNumber.isNullOrBlank()
                val orderManager = presenter.orderManager
                val nonce = presenter.nonce
                val client = orderManager.client
                val ordersApi = client.service(OrdersApi::class.java) as OrdersApi
                // The MPO field is sent as true or as null, never as false. The table number and
                // the order and session values go in as given.
                val join = ordersApi.joinOrder(
                    nonce,
                    JoinOrderRequest(null, sessionKey, orderCode, if (mpoJoin) true else null, tableNumber),
                )
                val getOperationResult = client::getOperationResult
                val getOrder = client::getOrder
                val resolver = OperationOrderResolver(getOperationResult, FetchOrderAction(getOrder))
                // The join response goes into the resolver, which fetches the operation result and
                // then the order through the client.
                val flatMapped = SingleFlatMap(join, RxFunctionAdapter(3, resolver))
                // The network work and the flat-map run on an IO thread, and every step after this
                // one runs on the main thread.
                val observed = flatMapped.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // On an error, SingleResumeNext replaces the failure with the Single returned by
                // the adapter, so the callbacks below see that outcome instead.
                val resumed = SingleResumeNext(observed, RxFunctionAdapter(13, OperationAction(9)))
                val succeeded = SingleDoOnSuccess(resumed, ConsumerAdapter(29, NonceCallback(nonce, 0)))
                // The same nonce feeds both callbacks, with 0 on the success path and 1 on the
                // error path.
                val failed = SingleDoOnError(succeeded, CallbackConsumer(0, NonceCallback(nonce, 1)))
                // Success handlers run in the order they were chained, so the nonce callback runs
                // before the order manager action gets the value.
                val stored = SingleDoOnSuccess(failed, SuccessConsumerAdapter(28, OrderManagerAction(orderManager, 13)))
                val sessionStore = orderManager.sessionStore
                // Nothing subscribes here. The composed Single is returned, and the join request
                // is sent only when a caller subscribes.
                stored.compose(SessionStore.transformer(null)).compose(StateTransformer(sessionStore, false))
            }
            else -> {
                val error = it as Throwable
                // The item must be a Throwable. For RestError, the value of b selects the mapping,
                // and code E-ORD-0317 becomes an OrderNotFoundException that carries the table
                // number and the message.
                when (error) {
                    is RestError -> when (error.b) {
                        "E-ORD-0317" -> {
                            val message = error.message
                            return Single.error<Any>(
                                OrderNotFoundException(tableNumber, message),
                            )
                        }
                    }
                }
                // Code E-ORD-0085 becomes a PaymentMethodRequiredException. It holds a
                // RetryJoinAction built from the same table, order code, session and extra, so the
                // join can be repeated after a method is chosen.
                if (error is RestError && error.b == "E-ORD-0085") {
                    val errorMessage = presenter.context.getString(2131952348)
                    val onPickMethod = RetryJoinAction(
                        presenter,
                        tableNumber,
                        orderCode,
                        sessionKey,
                        extra as String?,
                    )

                    Single.error<Any>(
                        PaymentMethodRequiredException(errorMessage, onPickMethod),
                    )
                } else Single.error<Any>(error)
            }
        }
    }
}
