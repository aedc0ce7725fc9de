/*
 * Runs one of two actions chosen by kind when invoked with a single argument. Kind 0 shows an
 * error on a view; any other kind reads an award's stamp count and asks the awards view model to
 * switch the award dialog's mode. The second constructor fixes kind to 1 and stores the view model
 * and callback in target and context. The first constructor leaves the caller to supply matching
 * target and context objects, which invoke casts back by kind. count is a string resource id in
 * the error branch and an expected stamp count in the award branch.
 */
package app.checkout2

import app.alrerio.dialog.AwardsViewModel
import app.alrerio.dialog.OrderCallback
import callbacks.BooleanCallback
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.base.ErrorView as MessageView
import rewards.AwardType

/**
 * Fields are untyped so one class can carry both cases, and a target or context that does not
 * match kind fails with a ClassCastException in invoke.
 */
class OrderActionFunction : Function1<Any?, Any?> {

    /**
     * 0 selects the error branch; every other value selects the award branch.
     */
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
                // The throwable's own message wins, and only a null message makes count get
                // resolved as a string through the presenter's context.
                view.showError(message ?: (context as MessagePresenter).context.getString(count))
                Unit
            }
            else -> {
                val award = o as Award
                val type = award.awardType
                val earned: Int
                // Awards that are not stamp cards count as zero earned, so any nonzero count makes
                // the comparison passed to the dialog true.
                if (type == AwardType.STAMP_CARD) {
                    var amount = 0.0
                    when (type?.ordinal) {
                        0 -> amount = award.pointsValue()
                        // A missing maximumPointCashValue divides by 1.0. Otherwise, for example, 10.0 /
                        // 2.5 gives 4 stamps, and toInt truncates 3.9 to 3.
                        2 -> amount = award.pointsValue() / (award.maximumPointCashValue ?: 1.0)
                        3 -> amount = award.pointsValue()
                    }
                    // toInt truncates toward zero, so 4.7 stamps becomes 4.
                    earned = amount.toInt()
                } else {
                    earned = 0
                }
                // The dialog shows the mode again, animated when count differs from the stamps earned.
                val callback = { view: Any? -> (view as app.alrerio.dialog.AlreRioAwardDialog).switchMode(context as OrderCallback, count != earned) }
                (target as AwardsViewModel).runOnView(callback)
                Unit
            }
        }
    }

}
