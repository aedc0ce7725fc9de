package app.preorder

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Observable

/**
 * Applies the guest's saved gift cards when the checkout opens (it was step 0 of the journey's
 * merged step function). Given whether a gift card may be applied now, it gives one stream per
 * saved card number: true once that card is applied, false if applying it failed. A failure is
 * first reported to [OrderActionHandler] kind 0 (a zero-balance card is recorded), and one failed
 * card never ends the other streams. Nothing may be applied: no streams.
 */
class GiftCardSuggestionsStep(val useCase: PreOrderUseCase) : (Any?) -> Any? {
    override fun invoke(input: Any?): List<Observable<Boolean>> {
        val canApplyGiftCard = input as Boolean
        if (!canApplyGiftCard) return emptyList()
        return useCase.giftCardSuggestionsManager.get().historyState.value.map { id ->
            val onError = OrderActionHandler(useCase, id, 0)
            useCase.applyGiftCard(id, false)
                .andThen(Observable.just(true))
                .doOnError { onError(it) }
                .onErrorResumeNext(Observable.just(false))
        }
    }
}
