/*
 * Shows one product in a bottom sheet, lets the user pick a quantity, and either adds it to the
 * basket or updates or removes an item already in it. onCreate copies the product and an optional
 * edit reference from the arguments into the presenter's state flows. setupViews binds those flows
 * to the views and sends every quantity change through minimumQuantity. submitOrder reads the
 * current flow values and takes one of two paths: the add pipeline when nothing is being edited,
 * or the replace/remove path when an item is being edited. Both paths end by closing the sheet and
 * navigating on.
 */
package app.dialogs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragmentContract
import app.basket.RemoveFromBasketConfirmationsUi
import app.databinding.ZoomState
import app.response.AppUtils.Companion.combineFlows
import app.orders.toOrderItem
import app.tracking.logAddToBasket
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import menu.product.CustomisableProduct
import modifier.edit.EditReferenceData

class SimpleProductDialog : HiltBaseBottomSheet<SimpleProductDialog, SimpleProductPresenter, ZoomState>(),
    BaseFragmentContract {
    override val screenName = "SimpleProductOC2Dialog"

    override fun createPresenter() = this
    override fun createBindingInflater(): (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> ZoomState = ZoomState::inflate

    @Inject
    lateinit var addToBasketConfirmationsUI: RemoveFromBasketConfirmationsUi

    @Inject
    lateinit var addToBasketErrorShower: SheetAddToBasketErrorShower

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no product the sheet closes at once and returns before any presenter state is set.
        val product = BundleCompat.getParcelable(requireArguments(), PRODUCT, CustomisableProduct::class.java)
        if (product == null) {
            dismissAllowingStateLoss()
            return
        }

        val fromRecommendation = requireArguments().getBoolean(FROM_REC, false)
        val editRef = BundleCompat.getParcelable(requireArguments(), EDIT_REF, EditReferenceData::class.java)

        val originalItem = editRef?.originalItem

        presenter.orderItem.value = product
        // When adding, the presenter's starting quantity of 1 is kept. When editing, the selector
        // starts at the existing item's quantity.
        presenter.quantity.value = if (originalItem != null) originalItem.quantity else presenter.quantity.value
        presenter.fromRecommendation = fromRecommendation
        // Only a non-null original item makes editRef non-null, and that is what turns editRefFlow
        // to true.
        presenter.editRef.value = if (originalItem != null) EditReferenceData(originalItem) else null

    }

    override fun setupViews() {
        binding.run {
            viewColorizer.applyTextSecondaryColors(subtitle)
            viewColorizer.applyTextViewColors(headingText)
            viewColorizer.applyCornerRadius(image, false)

            viewColorizer.applyCardColors(spinnerCard, true)
            viewColorizer.applyCardColors(priceCard, true)
            priceDisplay.setDecorator(viewColorizer)

            viewColorizer.applyButtonColors(editButton)
            viewColorizer.applyButtonColors(button)
            viewColorizer.applyCounterColors(quantitySelector)

            quantitySelector.run {
                elevation = 0f
                setStrokeColor(viewColorizer.getStrokeColor())
                // Each change is launched in lifecycleScope because minimumQuantity suspends while
                // it reads editRefFlow. It clamps the count to at least 0 when editing and at
                // least 1 otherwise, so a count of 0 while adding is stored as 1.
                setOnCountChangeListener { count -> lifecycleScope.launch { minimumQuantity(presenter, count) } }
            }

            // Only the add path reads fromEdit. There, true leads to the modifiers screen instead
            // of checkout.
            editButton.setOnClickListener { submitOrder(true) }
            button.setOnClickListener { submitOrder(false) }

            presenter.editRefFlow
                .asLiveData()
                .observe(viewLifecycleOwner) { isEditing ->
                    editButton.isVisible = isEditing == true
                }

            presenter.orderItem
                .filterNotNull()
                .asLiveData()
                .observe(viewLifecycleOwner) { productItem ->
                    headingText.text = productItem.title
                    subtitle.text = productItem.shortDescription
                }

            // The lambda runs only after all six flows have emitted at least once. It takes its
            // texts from uiState, and takes the selector text from combinedState's quantity. The
            // observer then applies the total, selector and button text.
            combineFlows(
                presenter.orderItem.filterNotNull(),
                presenter.quantity,
                presenter.editRefFlow,
                presenter.uiState,
                presenter.onOrderFlow,
                presenter.combinedState,
                { order, quantity, editRef, uiState, onOrder, combinedState ->
                    SimpleUiState(
                        totalText = uiState.totalText,
                        selectorText = combinedState.quantity.toString(),
                        buttonText = uiState.buttonText,
                        imageUrl = order.imageUrl.orEmpty(),
                    )
                }
            ).filterIsInstance<SimpleUiState>().asLiveData().observe(viewLifecycleOwner) { uiState ->
                priceDisplay.text = uiState.totalText
                quantitySelector.setText(uiState.selectorText)
                button.text = uiState.buttonText
            }
        }
    }

    fun submitOrder(
        fromEdit: Boolean
    ) {
        with(presenter) {
            // Without a product, nothing is submitted.
            val product = orderItem.value ?: return
            val quantity = quantity.value
            val editRefValue = editRef.value
            val originalItem = editRefValue?.originalItem

            if (originalItem == null) {
                // This is read before the item is added, so the parent refresh below happens only
                // when the basket was empty before this add.
                val isFirstAdd = preOrderUseCase.isCartEmpty()

                // The chain extracts a recommendation-aware item and then verifies it. A Maybe
                // that completes empty runs neither callback. Errors go to the error shower that
                // the presenter's setView assigned. The subscription is kept in disposables.
                disposables.add(
                    extractRecommendationUseCase.extract(product, product, quantity)
                        .flatMapMaybe { addToBasketUseCase.verifyOrderItem.execute(it, quantity) }
                        .subscribe(
                            {
                                preOrderUseCase.addItem(it)
                                product
                                    .toOrderItem(quantity)
                                    .logAddToBasket(presenter.configDataManager)
                                if (isFirstAdd) parentPresenter.refresh()
                                // Navigation after an add is deferred through runWhenReady.
                                runWhenReady { if (fromEdit) startModifiers() else startCheckout() }
                            },
                            {
                                addToBasketUseCase.errorShower?.show(it)
                            }
                        )
                )
                return
            }

            // A quantity of zero removes the edited item from the basket
            if (quantity == 0) {
                preOrderUseCase.removeItem(originalItem)
            } else product.toOrderItem(quantity)?.let { preOrderUseCase.replaceItem(originalItem, it) }
            // If toOrderItem gives null, nothing is replaced, yet the parent is still refreshed
            // and checkout still opens.
            parentPresenter.refresh()
            runWhenReady { startCheckout() }
        }
    }

    /**
     * Closes the sheet and opens the product's details screen, where its modifiers are chosen.
     */
    fun startModifiers() {
        // Without a product the sheet stays open and nothing happens.
        val product = presenter.orderItem.value ?: return
        dismiss()
        presenter.parentPresenter.navigateToProduct(product, true, true, null, null, null)
    }

    /** Closes the sheet and opens the ordering journey's checkout screen. */
    fun startCheckout() {
        // The sheet is dismissed before the parent is asked to navigate.
        dismiss()
        presenter.parentPresenter.onCheckoutRequested()
    }

    /**
     * These are the argument bundle keys that onCreate reads.
     */
    companion object {
        private const val PRODUCT = "product"
        private const val FROM_REC = "fromRec"
        private const val EDIT_REF = "editRef"
    }
}
