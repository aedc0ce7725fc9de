package app.orders

import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Single

/**
 * The last step of [app.operations.OperationPoller] for order changes: a succeeded operation's
 * resultId is the id of the order it made or changed, which [getOrder] loads. A succeeded operation
 * without a resultId is an error.
 */
class OrderFetcher(private val getOrder: (String) -> Single<OrderV4>) : (OperationResult) -> Single<OrderV4> {
    override fun invoke(operation: OperationResult): Single<OrderV4> {
        val orderId = operation.resultId
        return if (orderId.isNullOrBlank()) {
            Single.error(IllegalStateException("Operation ${operation.id} has no result id"))
        } else {
            getOrder(orderId)
        }
    }
}
