package app.results

import com.dorvono.peppersdk.model.common.OperationResult
import io.reactivex.Single

/**
 * What an operation that has succeeded hands on when nothing needs loading after it: leaving a tab
 * (BillCheckoutViewModel.pollOperationResult) waits only for the operation to end.
 */
object ResultHandler {
    /** The succeeded operation itself. */
    @JvmField
    val mapper: (OperationResult) -> Single<Any> = { result -> Single.just(result) }
}
