package app.action

import app.basket2.OrderHelper
import app.preorder.ItemState
import app.util.Optional
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Single
import menu.product.CustomisableProduct
import recommendation.RecommendationType

/**
 * The pre-order screens' product lookups (the activity's productDetailsManagerProvider,
 * SwitchingProvider id 44): one per pre-order activity, over that activity's [preOrderUseCase],
 * so every product sheet of the journey reads the same menu and basket.
 */
class RecommendationUseCase(@JvmField val preOrderUseCase: PreOrderUseCase) {

    /**
     * The recommendation that goes with adding [quantity] of [variant] (chosen for [product]): the
     * first recommendation of the variant, else of the product, whose recommended product is on
     * the journey's menu, as the journey offers it after an add; empty when there is none (or no
     * menu yet, or nothing is added).
     */
    fun findDeal(product: CustomisableProduct, variant: CustomisableProduct, quantity: Int): Single<Optional<ItemState>> =
        Single.fromCallable {
            val menu = preOrderUseCase.menuCategories.value.orEmpty()
            val recommendations = variant.recommendations.orEmpty() + product.recommendations.orEmpty()
            val state = if (quantity <= 0) null else recommendations.firstNotNullOfOrNull { recommendation ->
                OrderHelper.findRecommendedProduct(menu, recommendation)
                    ?.let { related -> ItemState(variant, recommendation, related, false) }
            }
            Optional(state)
        }

    /**
     * The product sheet's add: finds the recommendation that goes with it ([findDeal]) and, when it
     * is one to add (ADD or BOGOF) and no other waits to be shown, hands it to the journey, whose
     * menu screens offer it once the line is in; emits [variant], the product the line is built from.
     */
    fun extract(product: CustomisableProduct, variant: CustomisableProduct, quantity: Int): Single<CustomisableProduct> =
        findDeal(product, variant, quantity)
            .doOnSuccess { deal ->
                val state = deal.value
                val waiting = preOrderUseCase.recommendationSubject.value
                if (state != null && state.recommendation.type != RecommendationType.REPLACE &&
                    (waiting !is ItemState || waiting.isHidden)
                ) {
                    preOrderUseCase.updateRecommendation(state)
                }
            }
            .map { variant }
}
