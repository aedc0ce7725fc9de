package app.tasks2

import api.OrdersApi
import com.dorvono.peppersdk.model.common.OperationResult
import io.reactivex.Single

/**
 * The state of a backend operation: order changes answer an OperationResult that is PENDING and
 * finish later, so callers poll it by id until it has SUCCEEDED (resultId is then the order id)
 * or failed.
 */
fun PepperApiClient.getOperationResult(operationId: String): Single<OperationResult> =
    getRestService(OrdersApi::class.java).getOperation(operationId)
