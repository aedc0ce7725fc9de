package app.checkout.presenter

import app.bill.journey.CheckoutTotals
import app.checkout.CheckoutAward
import app.checkout.CheckoutOrderItem
import app.checkout.CheckoutOrderNote
import app.checkout.CheckoutPaymentInfo
import app.checkout.CheckoutTip
import app.disposal.Optional2
import app.preorder.PreOrderFunction
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject

/**
 * What the pre-order checkout screen shows, fed from the journey (PreOrderUseCase) into the
 * checkout presenter's state: the last basket calculation, its lines, the location's order notes,
 * the totals with the chosen tip, gift card and award (PreOrderFunction 0) and the price lines
 * built from them (OrderLinesBuilder 0), the amount to pay, the gift card section and the tip
 * picked. [priceLines] holds the price breakdown for the screen's payment info list.
 */
class PreOrderCheckoutState(private val presenter: PreOrderCheckoutPresenter) {

    @JvmField val priceLines: BehaviorSubject<List<CheckoutPaymentInfo>> = BehaviorSubject.createDefault(emptyList())

    fun subscribe() {
        val p = presenter
        val useCase = p.preOrderUseCase
        val totals: Observable<Pair<OrderV4, CheckoutTotals>> = Observable.combineLatest(
            useCase.order, useCase.selectedTip, useCase.giftCardSubject, useCase.selectedProductSubject,
            Function4<OrderV4, Any, Any, Any, Pair<OrderV4, CheckoutTotals>> { order, tip, card, award ->
                order to (PreOrderFunction(useCase, 0).invoke(order, tip, card, award) as CheckoutTotals)
            })
        p.disposables.add(useCase.order.subscribe({ order ->
            p.orderSubject.onNext(order)
            // A line shows its name, its options, its price for the quantity and the quantity.
            p.orderItemsState.onNext(order.items.orEmpty().filter { !it.deleted }.map { item ->
                val options = item.modifiers.orEmpty().flatMap { it.options.orEmpty() }
                val unit = item.cost + options.sumOf { it.cost * it.quantity }
                CheckoutOrderItem(title = item.productName.orEmpty(), subtitle = options.joinToString(", ") { it.name.orEmpty() }.ifBlank { null },
                    price = unit * item.quantity, quantity = item.quantity, extra = item)
            })
        }, { }))
        p.disposables.add(totals.subscribe({ (order, sums) ->
            p.amountSubject.onNext(sums.toPay)
            @Suppress("UNCHECKED_CAST")
            priceLines.onNext(OrderLinesBuilder(0, p).invoke(order, sums, Optional2(null),
                Optional2(useCase.giftCardSubject.value?.value), Optional2(useCase.selectedProductSubject.value?.value)) as List<CheckoutPaymentInfo>)
        }, { }))
        p.disposables.add(useCase.orderNotes.subscribe({ notes ->
            p.orderNotesState.onNext(notes.map { CheckoutOrderNote(it.title, it.description, it.content) })
        }, { }))
        val settings = p.configDataManager.getTenantSettings()
        p.giftCardsEnabled.onNext(settings?.giftCardsEnabled == true && p.configDataManager.getGiftCardProvider() != null)
        p.disposables.add(useCase.giftCardSubject.subscribe({ p.giftCardResult.onNext(Optional2(it.value)) }, { }))
        // The tip list marks the tip the journey holds.
        p.disposables.add(useCase.selectedTip.subscribe({ tip ->
            val picked = tip.value?.let { CheckoutTip(it.amount, it.scheme, p.tipManager.formatTipValue(it.scheme, it.amount)) }
            if (p.selectedTipState.value?.value != picked) p.selectedTipState.onNext(Optional2(picked))
        }, { }))
        // The awards the guest can use on this basket (the calculation's available adjustments, one
        // use each) and the one the journey applies to the order.
        p.disposables.add(useCase.order.subscribe({ order ->
            p.detailedItemsSubject.onNext(order.availableAdjustments.orEmpty().filter { it.awardId != null && !it.isDeleted }.map {
                CheckoutAward(it.id, it.awardId!!, it.description, 1, it.value, it.taxToAdd, it.value + it.taxToAdd)
            })
        }, { }))
        p.disposables.add(useCase.selectedProductSubject.subscribe({ p.selectedAward.onNext(Optional2(it.value)) }, { }))
    }
}
