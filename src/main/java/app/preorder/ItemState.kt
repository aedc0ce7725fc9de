package app.preorder

import com.dorvono.peppersdk.model.menu.ProductRecommendation
import menu.product.CustomisableProduct

/**
 * A recommendation the journey has to show for a product the guest just added: the [product]
 * that triggered it, the [recommendation] itself and the recommended [relatedProduct] found on
 * the menu (null when the menu lacks it). Once shown it is re-emitted with [isHidden] set, so it
 * is not shown again.
 */
data class ItemState(
    val product: CustomisableProduct,
    val recommendation: ProductRecommendation,
    val relatedProduct: CustomisableProduct?,
    val isHidden: Boolean
) {
    /** The journey steps' name for [product]. */
    val triggerProduct: CustomisableProduct get() = product

    /** The journey steps' name for [relatedProduct]. */
    val selectedProduct: CustomisableProduct? get() = relatedProduct

    /** The menu's recommendation filter's name for [isHidden]: the recommendation was shown. */
    val isDone: Boolean get() = isHidden
}
