package app.preorder.presenter

import app.analytics.ResourceManager
import app.bill.mapping.ParentPresenter
import app.preorder.ui.PreOrderMenuPresenter
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class PreOrderPresenter(
    resourceManager: ResourceManager,
    addToBasketErrorHandler: AddToBasketErrorHandler,
    removeFromBasketUseCase: RemoveFromBasketUseCase,
    preOrderUseCase: PreOrderUseCase,
    parentPresenter: ParentPresenter
) : PreOrderMenuPresenter(
    resourceManager,
    addToBasketErrorHandler,
    removeFromBasketUseCase,
    preOrderUseCase,
    parentPresenter
) {
    private val stateSubject = BehaviorSubject.createDefault<List<Any>>(emptyList())

    /**
     * Emits the delivery times and exposes the use case's stream directly.
     */
    val loadingStream = preOrderUseCase.deliveryTimes
    val messageStream = preOrderUseCase.giftCardsSubject
    /**
     * Loading flag: true while the combined query below is waiting for its first value, false once
     * it arrives or ends.
     */
    val images = BehaviorSubject.createDefault(false)
    val skus = preOrderUseCase.selectedTimeObservable

    override fun subClassOnStop() {
        super.subClassOnStop()
        // combineLatest emits only after both the order and the client reference have produced a
        // value. Errors are printed and end the stream. The subscription is added to disposables
        // so it is released with the other subscriptions.
        Observable.combineLatest(
            preOrderUseCase.summary.map { it.order },
            preOrderUseCase.checkoutState.map { it.clientReference },
            BiFunction<Any, Any, List<Any>> { order, clientReference -> listOf(order, clientReference) }
        ).doOnSubscribe { images.onNext(true) }
            .doOnNext { images.onNext(false) }
            .doFinally { images.onNext(false) }
            .subscribeOn(Schedulers.io()).subscribe(
                { stateSubject.onNext(it) }, { it.printStackTrace() }
            ).let(disposables::add)
    }
}
