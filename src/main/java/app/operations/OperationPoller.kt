package app.operations

import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import operation.OperationStatus
import java.util.concurrent.TimeUnit

/**
 * Order changes (open or join a tab, pay for an order, create an order) answer an
 * [OperationResult] that is usually still PENDING. The poller asks for the operation by id again,
 * after the server's estimate [OperationResult.etaMs] (at least [MIN_DELAY_MS]), until it has
 * SUCCEEDED, then hands it to [fetchResult], which loads what it made (resultId is the order id).
 * An operation that ends in any other state, or is still pending after [maxAttempts] polls, fails
 * with an [OperationError] that carries the operation and its error code.
 *
 * Used as RxJava's flatMap function (`flatMap(OperationPoller(...))`) and as a plain function.
 */
class OperationPoller<T : Any>(
    private val getOperation: (String) -> Single<OperationResult>,
    private val fetchResult: (OperationResult) -> Single<T>,
    private val maxAttempts: Int = MAX_ATTEMPTS,
) : Function<OperationResult, SingleSource<T>>, (OperationResult) -> Single<T> {

    override fun apply(operation: OperationResult): SingleSource<T> = poll(operation, 0)

    override fun invoke(operation: OperationResult): Single<T> = poll(operation, 0)

    private fun poll(operation: OperationResult, attempt: Int): Single<T> =
        when (operation.operationStatus) {
            OperationStatus.SUCCEEDED -> fetchResult(operation)
            OperationStatus.PENDING -> {
                val id = operation.id
                if (id.isNullOrBlank() || attempt >= maxAttempts) {
                    Single.error(failure(operation))
                } else {
                    Single.timer(maxOf(operation.etaMs, MIN_DELAY_MS), TimeUnit.MILLISECONDS)
                        .flatMap { getOperation(id) }
                        .flatMap { poll(it, attempt + 1) }
                }
            }
            else -> Single.error(failure(operation))
        }

    private fun failure(operation: OperationResult): OperationError =
        OperationError(
            operation,
            null,
            operation.errorMessage,
            operation.retryable,
            operation.errorMessage,
            null,
            null,
            null,
        ).also { it.errorCode = operation.errorCode }

    companion object {
        /** Shortest wait between two polls, whatever the server estimates. */
        const val MIN_DELAY_MS = 500L

        /** Polls before a still-pending operation counts as failed (about a minute at the shortest wait). */
        const val MAX_ATTEMPTS = 120
    }
}
