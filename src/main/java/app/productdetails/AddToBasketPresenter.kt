package app.productdetails

import app.analytics.AnalyticsTracker
import app.analytics.ConfigDataManager
import app.base.BasePresenter
import app.base.BaseView
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi as AddToBasketConfirmationsUI
import app.bill.mapping.ParentPresenter
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorShower as ErrorShower
import app.flows.CombineTransform
import app.flows.DerivedFlow
import app.flows.MappedFlow
import app.flows.ValueFlow
import app.preorder.SettingsTransform
import app.preorder.SubProductsFlow
import menu.product.CustomisableProduct
import app.action.RecommendationUseCase
import app.statemaps.ProductStateFlow
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase.ProductDetailsRequestedError
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase.ProductValidationError
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.settings.MenuSettings
import com.dorvono.peppersdk.model.settings.TenantSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import app.editing.EditReference

/**
 * Holds the product-detail state flows and routes add-to-basket errors to the handler, the view or
 * the parent presenter.
 */
class AddToBasketPresenter(
    extractRecommendationUseCase: RecommendationUseCase,
    configDataManager: ConfigDataManager,
    basketErrorHandler: AddToBasketErrorHandler,
    addToBasketUI: RemoveFromBasketUseCase,
    preOrderUseCase: PreOrderUseCase,
    parentPresenter: ParentPresenter,
) : BasePresenter() {
    var detailsShown: Boolean
    var basketAdded: Boolean
    val preOrderUseCase: PreOrderUseCase
    val parentPresenter: ParentPresenter
    val extractRecommendationUseCase: RecommendationUseCase
    val addToBasketUI: RemoveFromBasketUseCase
    val basketErrorHandler: AddToBasketErrorHandler
    val configDataManager: ConfigDataManager
    val productIdState: MutableStateFlow<String?>
    val hasDetailsFlow: DerivedFlow
    val productState: MutableStateFlow<CustomisableProduct?>
    val selectedIdState: MutableStateFlow<String?>
    val validState: Flow<Any?>
    val canAddFlow: SubProductsFlow
    val quantityState: MutableStateFlow<Int>
    val quantityValid: Flow<Any?>
    val canAddState: ProductFlowSelector
    val addEnabledFlow: Flow<Any?>
    val selectedIdFlow: ProductFlowSelector
    val addEnabledState: Flow<Any?>

    init {
        this.preOrderUseCase = preOrderUseCase
        this.parentPresenter = parentPresenter
        this.extractRecommendationUseCase = extractRecommendationUseCase
        this.addToBasketUI = addToBasketUI
        this.basketErrorHandler = basketErrorHandler
        this.configDataManager = configDataManager
        productIdState = MutableStateFlow(null)
        hasDetailsFlow = DerivedFlow(productIdState, 9)
        productState = MutableStateFlow(null)
        selectedIdState = MutableStateFlow(null)
        validState = combine(ProductStateFlow(productState, 2), selectedIdState, CombineTransform(3, null, 8))
        canAddFlow = SubProductsFlow(ProductStateFlow(productState, 2), 4)
        val validMapped = MappedFlow(validState, 3)
        // Quantity starts at 1, not 0.
        quantityState = MutableStateFlow(1)
        quantityValid = combine(quantityState, validMapped, QuantityTransform(3, null))
        canAddState = ProductFlowSelector(validState, this, 0)
        addEnabledFlow = combine(hasDetailsFlow, quantityState, validState, canAddState, AddEnabledTransform(5, null))
        selectedIdFlow = ProductFlowSelector(validState, this, 1)
        // The menu flag is read once here. A missing tenant or menu setting counts as disabled,
        // and later setting changes do not reach addEnabledState.
        val settings: TenantSettings? = configDataManager.getTenantSettings()
        val menuSettings: MenuSettings? = settings?.menuSettings
        val enabled: Boolean = menuSettings?.enabled ?: false
        addEnabledState = combine(
            selectedIdFlow,
            addEnabledFlow,
            ValueFlow(3, enabled),
            hasDetailsFlow,
            SettingsTransform(5, null, 3)
        )
    }

    override fun destroy() {
        super.destroy()
        // Logs the cancellation only when details were shown and nothing was added. Both flags
        // start false.
        if (detailsShown && !basketAdded) {
            AnalyticsTracker.logEvent("Basket_Suggestion_Details_Add_Cancelled")
        }
    }

    override fun getView(): IProductDetailsCacheView? {
        return attachedView as IProductDetailsCacheView?
    }

    /**
     * A null view clears confirmationsUi and errorShower on the collaborators, so they drop the
     * detached view. A non-null view must be a ProductDetailsFragment, or the casts throw
     * ClassCastException.
     */
    override fun attachView(view: BaseView?) {
        val productView = view as IProductDetailsCacheView?
        super.attachView(productView)
        var errorShower: ErrorShower? = null
        val confirmationsUi: AddToBasketConfirmationsUI? =
            if (productView != null) (productView as ProductDetailsFragment).addToBasketConfirmationsUI else null
        addToBasketUI.confirmationsUi = confirmationsUi
        if (productView != null) {
            errorShower = (productView as ProductDetailsFragment).errorShower
        }
        basketErrorHandler.errorShower = errorShower
    }

    fun handleError(
        throwable: Throwable,
        clickedProduct: CustomisableProduct,
        parentProduct: CustomisableProduct,
    ) {
        // A details request opens the product popup and returns before basketErrorHandler, so it
        // is never shown as an error.
        if (throwable is ProductDetailsRequestedError) {
            val product: CustomisableProduct = throwable.product
            parentPresenter.showProductDetails(
                product,
                false,  // isItemEdit
                true,  // It's from recommendation, so allow swiping on subproduct popup if it results in another popup
                null, null, null
            )
            return
        }
        // Every other error reaches the handler first. Validation errors then also move the
        // selection.
        basketErrorHandler.handle(throwable)

        // To determine the which subproduct has error
        if (throwable is ProductValidationError) {
            val product: CustomisableProduct = throwable.product
            // Nothing is selected when the failing product is the clicked one, or when no
            // subproduct of parentProduct has its id.
            if (clickedProduct.productId != product.productId) {
                val subProduct: CustomisableProduct? =
                    parentProduct.subProducts?.firstOrNull { it.productId == product.productId }
                if (subProduct != null) {
                    if (subProduct.productId != selectedIdState.value) {
                        selectedIdState.value = subProduct.productId
                    }
                }
            }
        }
    }

    /**
     * False when there is no product, no subproducts, or exactly one subproduct.
     */
    fun hasMultipleItems(): Boolean {
        val product: CustomisableProduct? = productState.value
        val subProducts: Collection<CustomisableProduct>? = product?.subProducts
        return subProducts != null && subProducts.size > 1
    }

    /**
     * Runs after the first init block. Construction never reads these flags.
     */
    init {
        detailsShown = false
        basketAdded = false
    }

    /** The product details screen's name for [productState]: the product shown. */
    val productFlow: MutableStateFlow<CustomisableProduct?> get() = productState

    /** The product details screen's name for [quantityState]: how many to add. */
    val quantityFlow: MutableStateFlow<Int> get() = quantityState

    /** True when the product was opened from a recommendation (the deal lookup is skipped). */
    var isRecommendation: Boolean = false

    /** The basket line being edited, or null when the screen adds a new one. */
    val editRef: MutableStateFlow<EditReference?> = MutableStateFlow(null)

    /** True until the product to show has arrived. */
    val isLoadingFlow: Flow<Boolean> get() = productState.map { it == null }

    /** The product details screen's name for [validState]: the details of the chosen variant. */
    val detailsFlow: Flow<Any?> get() = validState

    /** The product details screen's name for [addEnabledState]: whether the add button can add. */
    val basketFlow: Flow<Any?> get() = addEnabledState

    /** The product details screen's name for [selectedIdFlow]: the variant chosen. */
    val selectedVariantFlow: ProductFlowSelector get() = selectedIdFlow

    /** The product details screen's name for [productState]: the product shown. */
    val productStateFlow: MutableStateFlow<CustomisableProduct?> get() = productState

    /** The variants the picker lists (the shown product's sub-products). */
    val itemsFlow: Flow<List<CustomisableProduct>?> get() = canAddFlow

    /**
     * The deal lookup of a fresh add (findDeal: the offer for the chosen variant, in an Optional);
     * the recommendation use case the presenter is built with.
     */
    val dealsUseCase: RecommendationUseCase get() = extractRecommendationUseCase

    /**
     * A modifier's choice changed on the screen: its [selected] options go into the modifier
     * [modifierId] of the shown product (or of each of its variants), as ProductModifierUpdate does.
     */
    suspend fun updateNumberOfItemsAndFlow(selected: List<String>, modifierId: String) {
        val product = productState.value ?: return
        val modifier = (product.modifiers.orEmpty() + product.subProducts.orEmpty().flatMap { it.modifiers.orEmpty() })
            .firstOrNull { it.id == modifierId } ?: return
        ProductModifierUpdate(this, modifier, selected).invoke(scope)
    }

    /** The add-to-basket use case the screen adds and rebuilds lines with. */
    val basketUseCase: RemoveFromBasketUseCase get() = addToBasketUI

    /**
     * The screen's first load: ends with the product to show once it has arrived (the screen
     * sets it right after starting the load).
     */
    val initialLoadFlow: Flow<CustomisableProduct> get() = productState.filterNotNull()

    /** Where the screen's analytics events go (the product view event when it opens). */
    val eventSink: AnalyticsTracker get() = AnalyticsTracker

    /** The tenant's menu settings, read when a product is added (its buy-now flag). */
    val orderSettings: MenuSettings? get() = configDataManager.getTenantSettings()?.menuSettings
}
