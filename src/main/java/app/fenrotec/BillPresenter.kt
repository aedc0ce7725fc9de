/*
 * Turns the bill's order events into item streams, and sends a claim to the server whenever the
 * selected item ids change. Orders go through the item mapping. OrderActionFunction kind 2 then
 * keeps the unpaid items claimed by tenantKey. Kind 4 pushes their related ids into
 * selectedItemIds. Each later change of selectedItemIds runs kind 1's claim request, and kind 3
 * raises countSubject each time a claim subscribes.
 */
package app.fenrotec

import app.base.BasePresenter
import app.bill.journey.BillItem
import app.bill.journey.JourneyMapping
import app.bill.journey.RxLambdaAdapter
import app.bill.mapping.MappingLambda
import app.bill.ui.OrderCallbacks
import account.support.OrderCalculator
import app.order.SplittableItemsMapper
import app.storage.PepperPreferences
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class BillPresenter(
    billUseCase: BillCheckoutViewModel,
    storageHelper: PepperPreferences,
    parentPresenter: OrderCallbacks,
    dataHelper: OrderCalculator,
) : BasePresenter() {
    val billUseCase: BillCheckoutViewModel
    val parentPresenter: OrderCallbacks
    val dataHelper: OrderCalculator
    val tenantKey: String
    val selectedItemIds: BehaviorSubject<List<String>>
    val itemsStream: Observable<List<BillItem>>
    val countSubject: BehaviorSubject<Int>
    val countStream: Observable<*>
    val groupedStream: Observable<*>
    val filteredStream: Observable<*>

    init {
        this.billUseCase = billUseCase
        this.parentPresenter = parentPresenter
        this.dataHelper = dataHelper
        // Falls back to an empty string when no user id is stored; kind 2 of OrderActionFunction
        // compares each item's claimer id with this value.
        tenantKey = storageHelper.getUserId() ?: ""
        selectedItemIds = BehaviorSubject.create()
        val scheduler: Scheduler = Schedulers.computation()
        itemsStream = billUseCase.orderEvents
            .map(RxLambdaAdapter(14, SplittableItemsMapper(this, storageHelper)))
            .subscribeOn(scheduler) as Observable<List<BillItem>>
        // Starts at 0 and goes up by one each time a claim subscribes, so after two claims it
        // holds 2.
        countSubject = BehaviorSubject.createDefault(0)
        countStream = countSubject.map(RxLambdaAdapter(15, JourneyMapping(19)))

        // groupedStream, filteredStream and the subscription below each run the item mapping and
        // this filter separately.
        val claimedItems: Observable<List<BillItem>> =
            itemsStream.map(RxLambdaAdapter(16, OrderActionFunction(this, 2))) as Observable<List<BillItem>>
        groupedStream = claimedItems.map(RxLambdaAdapter(17, JourneyMapping(20))).subscribeOn(scheduler)
        filteredStream = claimedItems.map(RxLambdaAdapter(19, JourneyMapping(21)))

        val itemsDisposable: Disposable = claimedItems.subscribeOn(scheduler)
            .subscribe(RxLambdaAdapter(21, OrderActionFunction(this, 4)))
        disposables.add(itemsDisposable)

        // Claims the selected ids whenever they change
        val selectionDisposable: Disposable = selectedItemIds.skip(1)
            .distinctUntilChanged(RxLambdaAdapter(22, MappingLambda(21, 0.toByte())))
            .subscribe(RxLambdaAdapter(13, OrderActionFunction(this, 1)))
        disposables.add(selectionDisposable)
    }
}
