/*
 * Keeps the amount state for FenroTecCustomFragment and starts payment. amountStream maps the bill
 * view model's pending action events to a Double, and any error becomes one final fallback value.
 * amountSubject holds the typed amount, and combinedState joins the two. bindSubscription reads
 * combinedState once and uses FenroTecConfirmFunction to complete the payment with the current
 * typed amount.
 */
package app.fenrotec.custom

import app.base.BasePresenter
import app.bill.journey.BillMapper
import app.bill.mapping.BillPairFunction
import app.bill.ui.OrderCallbacks
import app.components.ComponentDispatcher
import fenrotec.MapperFunction
import rx.RxLambdaAdapter
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class FenroTecCustomPresenter
constructor(val billUseCase: BillCheckoutViewModel, val parentPresenter: OrderCallbacks) :
        BasePresenter() {
    val amountStream: Observable<Double> = billUseCase.pendingActionEvents.map(RxLambdaAdapter(21, MapperFunction(8)) as io.reactivex.functions.Function<Any, Double>).onErrorReturn(RxLambdaAdapter(22, MapperFunction(10)) as io.reactivex.functions.Function<Throwable, Double>)
    // Starts at 0.0 so new subscribers and take(1) get a value at once.
    val amountSubject = BehaviorSubject.createDefault(0.0)

    val combinedState = Observable.combineLatest(amountStream, amountSubject, RxLambdaAdapter(23, BillPairFunction(28, 0.toByte())))
    fun bindSubscription() {
        // Only the first combined value counts and must be a Boolean; if the stream ends without
        // one, single uses false, which fails the Completable.
        disposables.add(combinedState.take(1).single(false).flatMapCompletable(RxLambdaAdapter(24, FenroTecConfirmFunction(this@FenroTecCustomPresenter, 1)) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>).subscribe(RxLambdaAdapter(25, this@FenroTecCustomPresenter), ComponentDispatcher(BillMapper(22), 15)))
    }
}
