/*
 * Holds the split screen's state as Rx streams built over billUseCase.summaryState. Three
 * BehaviorSubjects carry the percent, split and selection inputs, and combineLatest chains merge
 * them with the mapped totals. On creation it reads one summary to get a split count and hands it
 * to DispatchingFunction(8).
 */
package fenrotec

import app.bill.mapping.BillPairFunction
import app.bill.state.SplitStateCombiner
import app.base.BasePresenter
import app.basket2.DispatchingFunction
import app.disposal.Optional2
import app.bill.ui.OrderCallbacks
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class FenroTecViewModel(
    val billUseCase: BillCheckoutViewModel,
    val parentPresenter: OrderCallbacks
) : BasePresenter() {

    /**
     * Pushes an empty Optional2 instead of null because RxJava 2 subjects reject null values.
     */
    fun clearSelection() {
        selectionSubject.onNext(Optional2(null))
    }

    //@formatter:off
    val amountTotals      = billUseCase.summaryState.map(BillPairFunction(27))
    /**
     * BehaviorSubjects replay their latest value, so each subscriber gets 1 at once and the
     * combineLatest chains are never held back by these inputs.
     */
    val percentSubject    = BehaviorSubject.createDefault(1)
    val splitSubject      = BehaviorSubject.createDefault(1)
    val selectionSubject  = BehaviorSubject.createDefault(Optional2(null))
    /**
     * Because the three subjects already hold values, the nested chain first emits once
     * amountTotals emits. After that, every change in any of the four sources re-runs the
     * combiners.
     */
    val combinedState     = Observable.combineLatest(
                                Observable.combineLatest(
                                    Observable.combineLatest(amountTotals, percentSubject, SplitStateCombiner(23)),
                                    splitSubject, SplitStateCombiner(24)),
                                selectionSubject, SplitStateCombiner(25))

    val percentStream     = percentSubject.map(BillPairFunction(29))
    //@formatter:on
    val trueStream        = Observable.just(true)
    val splitStream       = splitSubject.map(BillPairFunction(28))
    val readyStream       = Observable.combineLatest(splitSubject, percentSubject, SplitStateCombiner(26))
    val totalsStream      = Observable.combineLatest(amountTotals, selectionSubject, SplitStateCombiner(27))

    /**
     * take(1) reads only the first summary, so later summary updates do not repeat this.
     * MapperFunction(1) with splitsToPay null and 3 users gives 3, and any error in the chain
     * becomes 1 through MapperFunction(2).
     */
    init {
        val disposable = billUseCase.summaryState
                .take(1)
                .map(MapperFunction(1))
                .onErrorReturn(MapperFunction(2))
                .subscribe(DispatchingFunction(8, this)::invoke)
        // Added to the presenter's disposables so it is disposed with the other subscriptions.
        disposables.add(disposable)
    }
}
