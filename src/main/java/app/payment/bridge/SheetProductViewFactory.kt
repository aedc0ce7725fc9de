package app.payment.bridge

import app.base.BaseBottomSheetDialog
import app.basket2.OrderHelper
import app.recommendations.dialog.RecommendationDialogOnSubscribe
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import io.reactivex.Single
import menu.product.CustomisableProduct
import productflow.ProductViewFactory

/**
 * Opens product screens from a bottom sheet: product and recommendation dialogs go into the
 * sheet's child fragment manager. The app's use of [MultiRoleAdapter]'s product role (its kind
 * 28).
 */
class SheetProductViewFactory(@JvmField val dialog: BaseBottomSheetDialog<*>) : ProductViewFactory {

    override fun createProductView(product: CustomisableProduct): Single<*> {
        val resources = dialog.resourceManager
        val config = dialog.configDataManager
        return OrderHelper.openProduct(product, resources, config, dialog.childFragmentManager)
    }

    override fun createRecommendationView(
        triggerProduct: CustomisableProduct,
        buyingGroup: Int,
        recommendation: ProductRecommendation?,
        product: CustomisableProduct?,
        highlight: Boolean,
    ): Single<*> {
        // The recommendation dialog's Single emits what the user chose there.
        return Single.create(
            RecommendationDialogOnSubscribe(
                triggerProduct, requireNotNull(recommendation) { "A recommendation dialog needs a recommendation" },
                buyingGroup, product, highlight, dialog.childFragmentManager,
            ),
        )
    }
}
