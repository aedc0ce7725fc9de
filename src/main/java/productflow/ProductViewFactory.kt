package productflow

import com.dorvono.peppersdk.model.menu.ProductRecommendation
import io.reactivex.Single
import menu.product.CustomisableProduct

/** Opens the screens of the add-to-basket flow; each Single emits what the user chose there. */
interface ProductViewFactory {
    /** Opens [product]'s customisation screen. */
    fun createProductView(product: CustomisableProduct): Single<*>

    /**
     * Offers [recommendation] after [triggerProduct] was chosen: [buyingGroup] is the initial
     * count, [product] the recommended product (when known) and [highlight] whether it can be
     * added to the basket straight away.
     */
    fun createRecommendationView(
        triggerProduct: CustomisableProduct,
        buyingGroup: Int,
        recommendation: ProductRecommendation?,
        product: CustomisableProduct?,
        highlight: Boolean,
    ): Single<*>
}
