package app.productdetails

import app.productdetails.ProductDetailsType
import menu.product.CustomisableProduct
import app.util.Optional
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The product screen's fresh add, chosen by mode (0, built by the secondary constructor, is the
 * only one): source is the screen's presenter and payload the chosen product, so pairing a mode
 * with the wrong arguments throws ClassCastException.
 */
class AddToBasketMapper(
    val source: Any?,
    val payload: Any?,
    val quantity: Int,
    val flag: Boolean,
    val mode: Int,
) : (Optional<*>) -> Any? {

    constructor(
        viewModel: AddToBasketPresenter,
        flag: Boolean,
        product: CustomisableProduct,
        quantity: Int,
    ) : this(viewModel, product, quantity, flag, 0)

    override fun invoke(optional: Optional<*>): Any? {
        when (mode) {
            0 -> {
                val viewModel = source as AddToBasketPresenter
                // A value in the Optional is ignored unless a deal lookup actually ran.
                val deal = if (flag) optional.value else null
                val productDetailsType = if (viewModel.isRecommendation) ProductDetailsType.RECOMMENDATION else ProductDetailsType.PROD_DETAILS
                return viewModel.basketUseCase.addProduct(payload as CustomisableProduct, quantity, productDetailsType, false, deal)
            }
            else -> throw IllegalArgumentException("AddToBasketMapper mode $mode")
        }
    }
}
