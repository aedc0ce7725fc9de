package app.productdetails

import app.analytics.AnalyticsTracker
import com.dorvono.peppersdk.model.menu.ProductModifier
import kotlinx.coroutines.CoroutineScope
import menu.product.CustomisableProduct

/**
 * Coroutine task: ProductModifierUpdate
 *
 * Locates the target modifier by ID in the current product state (or in each of its
 * sub-products), replaces its selection, and logs an analytics event when a product changed.
 */
class ProductModifierUpdate(
    val viewModel: AddToBasketPresenter,
    val modifier: ProductModifier,
    val modifiers: List<Any>,
) {
    companion object {
        fun replaceModifier(d: CustomisableProduct, s: String, list: List<Any>): CustomisableProduct {
            // Null modifiers return the same instance, so invoke treats the product as unchanged
            // and logs nothing.
            val modifiers = d.modifiers ?: return d
            val mutableModifiers = modifiers.toMutableList()
            val i = mutableModifiers.indexOfFirst { it.id == s }

            // An unknown ID also returns the same instance. The identity checks in invoke rely on
            // that.
            if (i == -1) return d

            val modifier = mutableModifiers[i]
            val products = modifier.products
            val options = modifier.options
            // A modifier without products and without options is left untouched
            if ((products != null && products.isNotEmpty()) || !options.isNullOrEmpty()) {
                // copy creates new instances, which is the only way the caller's reference
                // comparison sees a change.
                mutableModifiers[i] = modifier.copy(selected = list as List<String>)
                return d.copy(modifiers = mutableModifiers)
            }
            return d
        }
    }

    // ── suspend invoke chain ─────────────────────────────────────────────────

    suspend operator fun invoke(scope: CoroutineScope) {
        val current = viewModel.productState.value ?: return
        val prevProduct = current
        when {

            // ── Product with sub-products ──
            !prevProduct.subProducts.isNullOrEmpty() -> {
                val value = prevProduct.subProducts.map<CustomisableProduct, CustomisableProduct> {
                    replaceModifier(it, modifier.id, modifiers)
                }
                // The state is written back even when no sub-product was changed.
                viewModel.productState.value = current.copy(subProducts = value)
                // A sub-product counts as modified when it has the same productId but a different
                // reference, which happens only when replaceModifier copied it.
                val anyModified = prevProduct.subProducts.any { orig ->
                    value.any { upd -> orig.productId == upd.productId && orig !== upd }
                }
                if (anyModified) {
                    AnalyticsTracker.logEvent("Preorder_Prod_Det_Product_Modified")
                }
            }

            // ── Product without sub-products ──
            else -> {
                val updated = replaceModifier(current, modifier.id, modifiers)
                viewModel.productState.value = updated
                // This is a reference comparison. It is true only when replaceModifier returned a
                // copy.
                if (current !== updated) {
                    AnalyticsTracker.logEvent("Preorder_Prod_Det_Product_Modified")
                }
            }
        }
    }
}
