/*
 * Carries one recommendation, its product (which may be null) and the dialog outcome to
 * BasketRemovalHandler kind 1.
 */
package app.preorder.ui

import menu.product.CustomisableProduct
import app.recommendations.dialog.RecommendationHost
import com.dorvono.peppersdk.model.menu.ProductRecommendation

class BasketRemovalResult(
    val recommendation: ProductRecommendation,
    val product: CustomisableProduct?,
    val result: RecommendationHost
)
