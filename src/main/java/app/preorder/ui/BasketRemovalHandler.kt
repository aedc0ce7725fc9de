/*
 * Handles both ends of the recommendation lookup in
 * PreOrderMenuPresenter.subscribeToRecommendations. Kind 0 turns an ItemState into a Single: it
 * waits for the presenter's view state to pass a check, then flatMaps through
 * PreOrderActionFunction kind 5 and maps through ActionCreator. Kind 1 takes a BasketRemovalResult
 * and, for ADD recommendations, either adds the product to the basket or opens its details.
 * Members such as stateSubject, disposables and parentPresenter resolve on the presenter through
 * with.
 */
package app.preorder.ui

import actions.PreOrderActionFunction
import app.productdetails.ProductDetailsType as AddToBasketSource
import app.basket2.ActionCreator
import app.checkin.DispatchingCallback
import app.checkout3.ActionDispatcher
import app.login.ui.RecommendationStepAdapter as CallbackAdapter
import app.preorder.ItemState
import app.recommendations.RecommendationType
import app.recommendations.dialog.RecommendationEntry
import app.recommendations.dialog.RecommendationRoute
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions

class BasketRemovalHandler(val presenter: PreOrderMenuPresenter, val type: Int) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any =
        with(presenter) {
            when (type) {
                // Returns a Single that is not yet subscribed. If stateSubject ends before any
                // state passes, singleOrError fails with NoSuchElementException, which the
                // presenter's flatMapMaybe turns into completion through onErrorComplete.
                0 ->
                    with(o as ItemState) {
                        // Waits for the first matching view state before loading the recommendation
                        stateSubject
                            .filter(CallbackAdapter(8, ActionDispatcher(9)))
                            .take(1)
                            .singleOrError()
                            .flatMap(
                                CallbackAdapter(
                                    1,
                                    PreOrderActionFunction(product, recommendation, relatedProduct, 5)
                                ) as Function<Any, SingleSource<Any>>
                            )
                            .map(CallbackAdapter(2, ActionCreator(recommendation, relatedProduct)))
                    }

                else -> {
                    with(o as BasketRemovalResult) {
                        when (recommendation.type) {
                            // A recommendation without a type, or a REPLACE or BOGOF one, does
                            // nothing.
                            null -> {}
                            RecommendationType.ADD -> {
                                if (product != null) {
                                    // Only an ADD with a product acts. An entry adds
                                    // result.quantity of the product with source RECOMMENDATION,
                                    // and a route opens the product's details; any other
                                    // RecommendationHost is ignored.
                                    if (result is RecommendationEntry) {
                                        val disposable = addToBasketUseCase
                                            .addToBasket(product, result.quantity, AddToBasketSource.RECOMMENDATION, false, null)
                                            .subscribe(
                                                Functions.emptyConsumer(),
                                                CallbackAdapter(3, DispatchingCallback(presenter, 10, this))
                                            )
                                        disposables.add(disposable)
                                    } else if (result is RecommendationRoute) {
                                        parentPresenter.showProductDetails(product, false, true, null, null, null)
                                    }
                                }
                            }
                            RecommendationType.REPLACE, RecommendationType.BOGOF -> {}
                        }
                        Unit
                    }
                    Unit
                }
            }
        }

}
