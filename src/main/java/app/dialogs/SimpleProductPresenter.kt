/*
 * Keeps the dialog's state in MutableStateFlows for the product, the quantity and the edit
 * reference, and derives the editing flag, a combined quantity state and the rendered UI state
 * from them. The dialog writes these flows in onCreate and from the quantity selector, and reads
 * their current values in submitOrder. The injected use cases are exposed so that submitOrder can
 * add, replace or remove items. setView passes the dialog's confirmation UI and error shower into
 * those use cases.
 */
package app.dialogs

import app.action.RecommendationUseCase
import app.analytics.ConfigDataManager
import app.base.BasePresenter
import app.bill.mapping.ParentPresenter
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import menu.product.CustomisableProduct
import modifier.edit.EditReferenceData

class SimpleProductPresenter @Inject constructor(
    val extractRecommendationUseCase: RecommendationUseCase,
    val configDataManager: ConfigDataManager,
    val addToBasketUseCase: AddToBasketUseCase,
    val addToBasketConfirmationsUseCase: AddToBasketConfirmationsUi,
    val preOrderUseCase: PreOrderUseCase,
    val parentPresenter: ParentPresenter,
) : BasePresenter() {
    val orderItem = MutableStateFlow<CustomisableProduct?>(null)
    /**
     * The default of 1 equals the minimum allowed when adding a new item.
     */
    val quantity = MutableStateFlow(1)

    val editRef = MutableStateFlow<EditReferenceData?>(null)

    // Emits whether an existing basket item is being edited
    val editRefFlow = editRef.map { it != null }

    /**
     * This emits even while orderItem is still null, because combine only waits for every source
     * to emit once.
     */
    val combinedState = combine(editRefFlow, quantity, orderItem) { isEditing, quantity, product ->
        QuantityPriceCombinedState(isEditing, quantity, product)
    }

    val onOrderFlow = orderItem.filterNotNull()

    /**
     * The buy-now flag is read once, when the presenter is built, so later settings changes don't
     * reach it. The total comes from product.price(isBuyNow) alone; quantity only feeds
     * selectorText.
     */
    val uiState = combine(
        onOrderFlow,
        combinedState,
        flowOf(configDataManager.getActiveSettings()?.menu?.buyNowEnabled == true),
        editRefFlow
    ) { product, combinedState, isBuyNow, isEditing ->
        SimpleUiState(
            totalText = product.price(isBuyNow).toDisplayCurrency(configDataManager),
            selectorText = (combinedState.quantity).toString(),
            buttonText = if (isEditing) "Update Basket" else "Quick Add",
            imageUrl = product.imageUrl.orEmpty(),
        )
    }

    var fromRecommendation: Boolean = false

    override fun setView(view: app.base.BaseFragmentContract?) {
        super.setView(view)
        // A null view clears both fields. Any view other than a SimpleProductDialog fails the cast
        // with ClassCastException.
        addToBasketConfirmationsUseCase.confirmationsUi = (view as SimpleProductDialog?)?.addToBasketConfirmationsUI
        addToBasketUseCase.errorShower = (view as SimpleProductDialog?)?.addToBasketErrorShower
    }

}
