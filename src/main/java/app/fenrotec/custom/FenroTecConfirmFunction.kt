/*
 * Two steps of the presenter's payment flow, chosen by mode: mode 1 turns a can-pay flag into a
 * Completable, and mode 0 completes the payment for an amount.
 */
package app.fenrotec.custom

import app.bill.journey.AmountChanged
import rx.RxLambdaAdapter
import io.reactivex.Completable

class FenroTecConfirmFunction(val presenter: FenroTecCustomPresenter, val mode: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (mode) {
        0 -> { presenter.billUseCase.completePayment(AmountChanged(value as Double)) }
        else -> {
            val completable: Completable
            if ((value as Boolean)) {
                // amountSubject always holds a value, so take(1) yields the current typed amount
                // at once and hands it to mode 0.
                completable = presenter.amountSubject.take(1).singleOrError().flatMapCompletable(RxLambdaAdapter(20, FenroTecConfirmFunction(presenter, 0)) as io.reactivex.functions.Function<Double, io.reactivex.CompletableSource>)
            } else {
                // A false flag fails the Completable, so the subscriber's error handler runs
                // instead.
                completable = Completable.error(IllegalArgumentException())
            }
            completable
        }
    }
}
