/*
 * Bundles several presenter actions into one function and picks one by kind. Kind 0 submits a
 * non-empty selection, 1 sends a claim request for the given ids, 2 keeps the user's unpaid
 * claimed items, and 3 raises the claim counter. Any other kind republishes related ids as the
 * selection. Kind 1 uses kind 3, so the count rises as soon as a claim subscribes. Each branch
 * casts value to the list type it expects, so a value of another type fails with a cast error.
 */
package app.fenrotec

import app.api.OrderService
import app.bill.journey.BillItem
import app.bill.journey.BillUseCaseAction
import app.bill.journey.BillUseCaseLambda
import app.bill.journey.ItemIdsSelection
import app.bill.journey.RxLambdaAdapter
import app.bill.ui.BillMainCallbackAdapter
import app.claims.ClaimErrorMapping
import app.rx.RxFunctionAdapter as FunctionAdapter
import app.order.LocationSourceReplacer
import app.order.ClaimFailureRestorer
import app.rx.RxTransformers
import app.rxerrors.ErrorResumeMapping
import app.rx.RxFunctionAdapter
import com.dorvono.peppersdk.model.order.ClaimItemsRequest
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderActionFunction(presenter: BillPresenter, kind: Int) : (Any?) -> Any? {
    /**
     * Chooses the branch of invoke; the value is fixed at construction.
     */
    val kind: Int
    val presenter: BillPresenter

    override fun invoke(value: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val ids = value as List<String>
                // An empty selection is not submitted and yields a Completable that fails with
                // IllegalArgumentException.
                if (ids.isNotEmpty()) {
                    presenter.billUseCase.submitSelection(ItemIdsSelection(ids))
                } else {
                    Completable.error(IllegalArgumentException())
                }
            }
            1 -> {
                val ids = value as List<String>
                val observer = OrderV4Observer()
                val billUseCase = presenter.billUseCase
                val order: OrderV4? = billUseCase.orderSubject.value
                // Claims the selected items on the current order; fails when there is no order yet
                val completable: Completable = if (order == null) {
                    Completable.error(IllegalArgumentException())
                } else {
                    val repository = billUseCase.orderRepository
                    val orderId = order.id
                    // Ids that do not parse as numbers are dropped, so ["12", "x", "7"] sends [12,
                    // 7].
                    val itemIds = ids.mapNotNull { it.toLongOrNull() }
                    repository.apiClient.create(OrderService::class.java)
                        .claimItems(orderId, ClaimItemsRequest(itemIds))
                        .onErrorResumeNext(FunctionAdapter(28, ClaimErrorMapping(17)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<OrderV4>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(RxFunctionAdapter(13, ErrorResumeMapping(9)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<OrderV4>>)
                        .compose(RxTransformers.fromSource(repository.transformerSource))
                        .compose(RxTransformers.withDefaults(null))
                        .doOnSuccess(BillMainCallbackAdapter(11, BillUseCaseLambda(billUseCase, 23)))
                        .doOnSubscribe(BillMainCallbackAdapter(21, LocationSourceReplacer(billUseCase, observer)))
                        .doFinally(BillUseCaseAction(billUseCase, 2))
                        .doOnError(BillMainCallbackAdapter(22, ClaimFailureRestorer(billUseCase, order)))
                        .ignoreElement()
                }
                // The chain is subscribed at once: kind 3 raises the count on subscribe, and the
                // outcome, whether success or error, reaches the observer's empty callbacks.
                completable
                    .doOnSubscribe(RxLambdaAdapter(20, OrderActionFunction(presenter, 3)))
                    .doFinally(BillPresenterAction(presenter, 0))
                    .toObservable<OrderV4>()
                    .subscribe(observer)
                // Keeps the claim's observer with the presenter's other subscriptions.
                presenter.disposables.add(observer)
                Unit
            }
            2 -> {
                val items = value as List<BillItem>
                // Unpaid items claimed by the current user
                items.filter { item -> item.claimedBy?.userId == presenter.tenantKey && !item.isPaid }
            }
            3 -> {
                // A missing value counts as 0, so the first claim sets the count to 1.
                val count = presenter.countSubject.value ?: 0
                presenter.countSubject.onNext(count + 1)
                Unit
            }
            else -> {
                val items = value as List<BillItem>
                // Flattens each item's related ids in order; items with ids [a, b] and [c] publish
                // [a, b, c].
                presenter.selectedItemIds.onNext(items.flatMap { it.relatedIds })
                Unit
            }
        }
    }

    init {
        this.kind = kind
        this.presenter = presenter
    }
}
