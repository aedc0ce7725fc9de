package app.checkout2

import app.alrerio.dialog.AwardsViewModel
import app.alrerio.dialog.OrderCallback
import billing.BillPresenter
import billing.BillView
import callbacks.BooleanCallback
import catalog.Catalog
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import events.Event
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import menu.Product
import app.base.ErrorView as MessageView
import productdetails.DetailsMode
import products.ProductListPresenter
import retry.RetryFunction
import retry.RetryableError
import rewards.AwardType

/**
 * A single function object whose behaviour is chosen by kind. The meaning of target, context and
 * count differs per branch, so each constructor must pair them with the kind that reads them.
 */
class OrderActionFunction : Function1<Any?, Any?> {

    val kind: Int
    val target: Any?
    val context: Any?
    val count: Int

    constructor(count: Int, kind: Int, target: Any?, context: Any?) {
        this.kind = kind
        this.target = target
        this.context = context
        this.count = count
    }

    /**
     * Retry form. kind is fixed at 2 and count is the number of retries still allowed.
     */
    constructor(count: Int, onResult: Function1<*, *>, onRetry: Function1<*, *>) {
        this.kind = 2
        this.count = count
        target = onResult
        context = onRetry
    }

    /**
     * Award form. kind is fixed at 1 and count is the stamp total that the award's earned stamps
     * are compared against.
     */
    constructor(count: Int, viewModel: AwardsViewModel, callback: OrderCallback) {
        this.kind = 1
        this.count = count
        target = viewModel
        context = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val view = o as MessageView
                val message = (target as Throwable).message
                // When the throwable has no message, count is used as a string resource id for the
                // fallback text.
                view.showError(message ?: (context as MessagePresenter).context.getString(count))
                Unit
            }
            1 -> {
                val award = o as Award
                val type = award.type
                val earned: Int
                // Only stamp-card awards compute an earned amount; every other type counts as
                // zero.
                if (type == AwardType.STAMP_CARD) {
                    var amount = 0.0
                    when (type?.ordinal) {
                        0 -> amount = award.currentValue()
                        // A missing valuePerStamp divides by 1.0. Otherwise, for example, 10.0 /
                        // 2.5 gives 4 stamps, and toInt truncates 3.9 to 3.
                        2 -> amount = award.currentValue() / (award.valuePerStamp ?: 1.0)
                        3 -> amount = award.currentValue()
                    }
                    earned = amount.toInt()
                } else {
                    earned = 0
                }
                // The flag is true when count differs from the stamps earned.
                val callback = BooleanCallback(context as OrderCallback, count != earned, 3)
                (target as AwardsViewModel).runOnView(callback)
                Unit
            }
            2 -> {
                val error = o as Throwable
                val onResult = target as Function1<Any?, Any?>
                val single: SingleSource<*>
                // A retry happens only while at least one retry is left; each retry is delayed by
                // the error's own result.delay.
                if (error is RetryableError && count >= 1) {
                    val result = error.result
                    // waits for the delay the server asked for before retrying
                    val retry = RetryFunction(result, context as Function1<*, *>, onResult, count)
                    single = Single.timer(result.delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .flatMap(retry)
                } else {
                    // These two order codes are not failures. Their result goes straight to
                    // onResult with no delay.
                    if (error is OperationError && (error.code == "E-ORD-0900" || error.code == "E-ORD-0901")) {
                        return onResult.invoke(error.result) as SingleSource<*>
                    }
                    // A count of 0 means retries are used up, so a timeout message replaces the
                    // original error.
                    single =
                        if (count == 0) Single.error<Any>(
                            RuntimeException("Operation Timeout\nSorry we couldn't get a response from the server")
                        ) else Single.error<Any>(
                            error
                        )
                }
                single
            }
            3 -> {
                val view = o as BillView
                val message = (target as RestError).message
                val text = message ?: (context as BillPresenter).context.getString(count)
                (view as BillMainActivity).showError(text)
                Unit
            }
            else -> {
                val event = o as Event
                val presenter = target as ProductListPresenter
                val product = event.payload as Product
                // Whether the details screen shows recommendations follows the presenter's flag.
                val mode = if (presenter.showRecommendations) DetailsMode.RECOMMENDATION else DetailsMode.SIMPLE_PROD_DETAILS
                val catalog = context as Catalog
                presenter.navigator.openProduct(catalog, count, mode, false, product)
            }
        }
    }

}
