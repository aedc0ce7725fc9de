package com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket

import app.analytics.ConfigDataManager
import app.productdetails.ProductDetailsType
import app.basket2.OrderHelper
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Maybe
import io.reactivex.Single
import menu.product.CustomisableProduct

/**
 * Turns a customised product into a basket line and adds it to the ordering journey's basket.
 *
 * A product is checked first ([toValidationError]): an unavailable product or one whose required
 * options are not all chosen fails with a [ProductValidationError] naming the product (or the
 * sub-product variant) at fault, so the details screen can select it. ASAP orders of a product
 * with a longer preparation time than the basket holds are confirmed with the user through
 * [confirmationsUi] before the line is added. A line equal to one already in the basket
 * (same product, options and category) is merged by the journey.
 *
 * The screens attach their confirmation UI and error shower while they are shown and clear them
 * (set null) when they detach.
 */
open class AddToBasketUseCase(
    val preOrderUseCase: PreOrderUseCase,
    val configDataManager: ConfigDataManager,
) {

    /** Raised when a product cannot go into the basket as it is. */
    sealed class ProductValidationError(val product: CustomisableProduct, message: String) : Throwable(message) {
        /** The product (or its chosen variant) is not available for ordering. */
        class ProductUnavailableError(product: CustomisableProduct) :
            ProductValidationError(product, "Product ${product.productId} is not available")

        /** A modifier of the product has fewer or more options chosen than it allows. */
        class RequiredOptionsMissingError(product: CustomisableProduct) :
            ProductValidationError(product, "Product ${product.productId} has required options left to choose")
    }

    /**
     * Raised instead of adding when the product must be customised first (a deal needs its
     * details): the caller opens the product details of [product].
     */
    class ProductDetailsRequestedError(val product: CustomisableProduct) :
        Throwable("Product ${product.productId} needs its details chosen")

    /** The confirmations shown by the screen currently attached, or null while none is. */
    var confirmationsUi: AddToBasketConfirmationsUi? = null

    /** Shows add-to-basket errors on the screen currently attached, or null while none is. */
    var errorShower: AddToBasketErrorShower? = null

    /** The last validation result of [toValidationError]; null when the product was valid. */
    private var validationError: ProductValidationError? = null

    /** The ordering journey this use case adds to. */
    val preorder: PreOrderUseCase get() = preOrderUseCase

    /**
     * Validates [product] and remembers the result for [currentValidationError]. With
     * sub-products, the variant whose id is the product's own id is the one checked, and the error
     * names that variant.
     */
    fun toValidationError(product: CustomisableProduct): ProductValidationError? {
        val error = validate(product)
        validationError = error
        return error
    }

    /** The result of the last [toValidationError], null when that product was valid. */
    fun currentValidationError(): ProductValidationError? = validationError

    private fun validate(product: CustomisableProduct): ProductValidationError? {
        if (!OrderHelper.isProductAvailable(product)) {
            return ProductValidationError.ProductUnavailableError(product)
        }
        val subProducts = product.subProducts
        if (!subProducts.isNullOrEmpty()) {
            val variant = subProducts.firstOrNull { it.productId == product.productId }
                ?: return ProductValidationError.RequiredOptionsMissingError(product)
            return validate(variant)
        }
        return if (OrderHelper.isSelectable(product)) null else ProductValidationError.RequiredOptionsMissingError(product)
    }

    /**
     * Builds the basket line for [quantity] of [product] without adding it. Fails with the
     * product's [ProductValidationError] when it cannot be ordered. Unless [skipConfirmation] is
     * set, a product needing a longer preparation time is confirmed first and completes empty
     * when the user declines. A non-null [referenceId] is kept as the line's reference, so an
     * edited line replaces the one it came from.
     */
    fun buildItem(
        product: CustomisableProduct,
        quantity: Int,
        skipConfirmation: Boolean,
        referenceId: String?,
    ): Maybe<OrderV4Item> = Maybe.defer {
        val error = toValidationError(product)
        if (error != null) return@defer Maybe.error<OrderV4Item>(error)
        val item = OrderHelper.toOrderItem(product, quantity)
            ?: return@defer Maybe.error<OrderV4Item>(ProductValidationError.ProductUnavailableError(product))
        val line = if (referenceId != null) item.copy(referenceId = referenceId) else item
        confirm(product, skipConfirmation).flatMapMaybe { confirmed ->
            if (confirmed) Maybe.just(line) else Maybe.empty()
        }
    }

    /**
     * Builds the line for [product] and adds it to the basket. Emits the added line, or completes
     * empty when the user declined a confirmation. [type] says which screen the add came from;
     * [deal] is the deal lookup's answer for the product (a recommendation, ItemState), offered
     * once the line is in; it changes no line.
     */
    @JvmOverloads
    fun addProduct(
        product: CustomisableProduct,
        quantity: Int = 1,
        @Suppress("UNUSED_PARAMETER") type: ProductDetailsType = ProductDetailsType.PROD_DETAILS,
        skipConfirmation: Boolean = false,
        deal: Any? = null,
    ): Maybe<OrderV4Item> = buildItem(product, quantity, skipConfirmation, null)
        .doOnSuccess { item ->
            preOrderUseCase.async(item)
            // The recommendation found for this add (the product sheet's deal lookup) is offered
            // by the menu screens once the line is in.
            (deal as? app.preorder.ItemState)?.let { preOrderUseCase.updateRecommendation(it) }
        }

    /**
     * Adds a recommended [product] as it is: the checkout's suggestions add one with its default
     * choices, the recommendation sheet the quantity the guest picked.
     */
    @JvmOverloads
    fun addToBasket(
        product: CustomisableProduct,
        quantity: Int = 1,
        type: ProductDetailsType = ProductDetailsType.RECOMMENDATION,
        skipConfirmation: Boolean = false,
        deal: Any? = null,
    ): Maybe<OrderV4Item> = addProduct(product, quantity, type, skipConfirmation, deal)

    /** The product sheet's check of a chosen product before its line goes into the basket. */
    val verifyOrderItem: VerifyOrderItem get() = VerifyOrderItem(this)

    /**
     * Turns a chosen product into its basket line ([buildItem]: validated, confirmed when it needs
     * a longer preparation time) without adding it; the caller adds the emitted line.
     */
    class VerifyOrderItem(private val useCase: AddToBasketUseCase) {
        fun execute(product: CustomisableProduct, quantity: Int): Maybe<OrderV4Item> =
            useCase.buildItem(product, quantity, false, null)
    }

    /** Shows [throwable] on the attached screen; nothing is shown while no screen is attached. */
    fun handleError(throwable: Throwable) {
        errorShower?.show(throwable)
    }

    private fun confirm(product: CustomisableProduct, skipConfirmation: Boolean): Single<Boolean> {
        val ui = confirmationsUi
        // Without an attached screen there is nobody to ask, so the add goes ahead.
        return if (skipConfirmation || ui == null) Single.just(true) else ui.confirm(product)
    }
}
