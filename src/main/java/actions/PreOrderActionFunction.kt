package actions

import app.disposal.Optional2
import app.preorder.ui.BaseAddToBasketFragment
import app.recommendations.dialog.RecommendationDialogOnSubscribe
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import io.reactivex.Single
import menu.product.CustomisableProduct

/**
 * R8 lambda group of the pre-order menu's recommendation steps.
 *
 * kind 5: the recommendation that follows adding [product] on the menu (BasketRemovalHandler type
 * 0). p1 is the menu presenter's attached view (the Optional2 its state subject holds, filtered to
 * a present one); [recommendation] is offered there in the recommendation dialog, starting at one
 * item and addable at once when the recommended product ([relatedProduct]) is known. The Single
 * emits what the guest chose (a RecommendationHost).
 */
class PreOrderActionFunction(
    @JvmField val product: CustomisableProduct,
    @JvmField val recommendation: ProductRecommendation,
    @JvmField val relatedProduct: CustomisableProduct?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> {
            val screen = (p1 as Optional2<*>).value as BaseAddToBasketFragment<*, *, *>
            Single.create(
                RecommendationDialogOnSubscribe(
                    product, recommendation, 1, relatedProduct, relatedProduct != null, screen.childFragmentManager,
                ),
            )
        }
        else -> throw IllegalStateException("PreOrderActionFunction kind $kind has no use")
    }
}
