package app.tasks2

import api.OrdersApi
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Single

/**
 * The state of a backend operation: order changes answer an OperationResult that is PENDING and
 * finish later, so callers poll it by id until it has SUCCEEDED (resultId is then the order id)
 * or failed.
 */
fun PepperApiClient.getOperationResult(operationId: String): Single<OperationResult> =
    getRestService(OrdersApi::class.java).getOperation(operationId)

/** The order with [orderId], as the backend has it now (pollers read it once an operation ends). */
fun PepperApiClient.getOrder(orderId: String): Single<OrderV4> =
    getRestService(OrdersApi::class.java).getOrder(orderId)

// The same two reads under the names the bill and pre-order steps use.
fun PepperApiClient.fetchOperation(operationId: String): Single<OperationResult> = getOperationResult(operationId)

fun PepperApiClient.fetchOrder(orderId: String): Single<OrderV4> = getOrder(orderId)
