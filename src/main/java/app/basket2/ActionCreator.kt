package app.basket2

import app.preorder.ui.BasketRemovalResult
import app.recommendations.dialog.RecommendationHost
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import menu.product.CustomisableProduct

/**
 * Pairs what the guest chose in the recommendation dialog with the [recommendation] and the
 * recommended [product] it was about, for the menu presenter to act on.
 */
class ActionCreator(
    private val recommendation: ProductRecommendation,
    private val product: CustomisableProduct?
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = BasketRemovalResult(recommendation, product, result as RecommendationHost)
}
