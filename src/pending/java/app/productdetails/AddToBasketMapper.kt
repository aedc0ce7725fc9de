package app.productdetails

import app.basket.DealTypeMappings
import app.productdetails.ProductDetailsType
import app.basket.RxFunctionAdapter
import app.dealresults.DealAdjusted
import app.dealresults.DealApplied
import app.dealresults.DealDetailsRequired
import app.dealresults.DealResult
import app.deals.DealOffer
import menu.product.CustomisableProduct
import app.offers.DealType
import app.util.Optional
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * One function type with three behaviours chosen by mode. source and payload are cast to a
 * different type in each mode, so pairing a mode with the wrong arguments throws
 * ClassCastException.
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
                val deal = if (flag) optional.value as DealOffer? else null
                val productDetailsType = if (viewModel.isRecommendation) ProductDetailsType.RECOMMENDATION else ProductDetailsType.PROD_DETAILS
                return viewModel.basketUseCase.addProduct(payload as CustomisableProduct, quantity, productDetailsType, false, deal)
            }
            1 -> {
                // A missing item completes empty. Otherwise the source chain continues into this
                // mapper in mode 2.
                val item = optional.value as OrderV4Item?
                return if (item != null) {
                    val mapper = AddToBasketMapper(payload as AddToBasketUseCase, item, quantity, flag, 2)
                    @Suppress("UNCHECKED_CAST")
                    (source as Single<Any>).flatMapMaybe(RxFunctionAdapter(2, mapper))
                } else {
                    Maybe.empty<OrderV4Item>()
                }
            }
            else -> {
                val pair = optional.value as Pair<*, *>?
                val offer = if (pair != null) pair.first as DealOffer? else null
                val result = if (pair != null) pair.second as DealResult? else null
                val useCase = source as AddToBasketUseCase
                val item = payload as OrderV4Item
                val maybe: Maybe<*>
                // Without both an offer and a result, the item goes through unchanged.
                if (offer != null && result != null) {
                    val dealType = offer.deal.type
                    if (result is DealApplied) {
                        // An applied BOGOF deal emits nothing further; other applied deals keep
                        // the item.
                        maybe = if (dealType == DealType.BOGOF) Maybe.empty<OrderV4Item>() else Maybe.just(item)
                    } else {
                        val product = offer.product
                        if (result is DealDetailsRequired) {
                            // The error carries the offer's product so that its details can be
                            // requested.
                            maybe = Maybe.error<OrderV4Item>(AddToBasketUseCase.ProductDetailsRequestedError(product))
                        } else {
                            // Any remaining result is cast to DealAdjusted and throws if it is
                            // another type.
                            val adjusted = result as DealAdjusted
                            // A null deal type maps to -1, which falls to the default branch and
                            // keeps the item.
                            val caseIndex = if (dealType == null) -1 else DealTypeMappings.switchMap[dealType.ordinal]
                            maybe = when (caseIndex) {
                                1 -> Maybe.just(OrderV4Item.a(item, null, 0.0, adjusted.value, null, 16255))
                                2 -> useCase.buildItem(product, quantity, flag, null)
                                else -> Maybe.just(item)
                            }
                        }
                    }
                } else {
                    maybe = Maybe.just(item)
                }
                return maybe
            }
        }
    }
}
