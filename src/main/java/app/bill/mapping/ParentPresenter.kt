package app.bill.mapping

import android.os.Bundle
import app.base.BasePresenter
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.google.android.material.imageview.ShapeableImageView
import products.Product

/**
 * The ordering screen's presenter ([PreOrderOC2Presenter]) as its host activity and the menu,
 * basket and product screens inside it see it: it keeps the navigation stack of the ordering
 * journey, reports the use case's journey errors on the view and opens products.
 */
abstract class ParentPresenter : BasePresenter() {

    /** Runs [action] with the attached view, now or as soon as one is attached. */
    fun dispatch(action: (PreOrderOC2View) -> Unit) {
        runWhenReady { view: Any? ->
            action(view as PreOrderOC2View)
            Unit
        }
    }

    /** Tears the presenter down with its screen; subclasses stop their own work first. */
    open fun onDestroy() {
        destroy()
    }

    /** Writes what is needed to restore the ordering journey after the activity is recreated. */
    abstract fun saveState(bundle: Bundle)

    /** Shows [error], raised by the ordering use case, on the view. */
    abstract fun handleJourneyError(error: PreOrderUseCase.JourneyError)

    /** Goes one screen back; false when the journey is on its first screen. */
    abstract fun navigateBack(): Boolean

    /** The basket's checkout button: the checkout screen opens. */
    abstract fun onCheckoutRequested()

    /** A sheet changed the basket: the journey's summary is shown again for the new basket. */
    abstract fun refresh()

    /** The journey is over (the order was placed or the checkout left): its screen closes. */
    abstract fun close()

    /**
     * Opens [product]: its details screen when it has details to choose, otherwise the quick-add
     * sheet. [cardView] and [productImage] are the tapped row's views the details screen animates
     * from; [currentMenu] is the basket item being edited, if any.
     */
    abstract fun navigateToProduct(
        product: Product,
        addToBasketEnabled: Boolean,
        isProductFocused: Boolean,
        cardView: PepperTextView?,
        productImage: ShapeableImageView?,
        currentMenu: OrderV4Item?,
    )

    /**
     * A product was added to the basket from its details screen: that screen closes, back to the
     * menu whose basket card now shows the new line.
     */
    fun onBasketUpdated() {
        navigateBack()
    }

    /** Opens the basket: the journey's checkout screen, as the basket card does. */
    fun openBasket() = onCheckoutRequested()

    /**
     * The product details screen's request for its product ended; the journey only logs it, as
     * its other navigation calls are logged.
     */
    fun productsFetched() {
        app.logging.Logger.tree.debug("productsFetched() called")
    }

    /** The journey steps' name for [handleJourneyError]. */
    fun handleJourneyError2(error: PreOrderUseCase.JourneyError) = handleJourneyError(error)

    /** The journey steps' name for [navigateToProduct]. */
    fun showProduct(
        product: Product,
        addToBasketEnabled: Boolean,
        isProductFocused: Boolean,
        cardView: PepperTextView?,
        productImage: ShapeableImageView?,
        currentMenu: OrderV4Item?,
    ) = navigateToProduct(product, addToBasketEnabled, isProductFocused, cardView, productImage, currentMenu)

    /** The menu's name for [navigateToProduct]. */
    fun showProductDetails(
        product: Product,
        addToBasketEnabled: Boolean,
        isProductFocused: Boolean,
        cardView: PepperTextView?,
        productImage: ShapeableImageView?,
        currentMenu: OrderV4Item?,
    ) = navigateToProduct(product, addToBasketEnabled, isProductFocused, cardView, productImage, currentMenu)

    /** The basket's name for [navigateToProduct]. */
    fun openProduct(
        product: Product,
        addToBasketEnabled: Boolean,
        isProductFocused: Boolean,
        cardView: PepperTextView?,
        productImage: ShapeableImageView?,
        currentMenu: OrderV4Item?,
    ) = navigateToProduct(product, addToBasketEnabled, isProductFocused, cardView, productImage, currentMenu)

    /** The recommendations' name for [navigateToProduct]. */
    fun onProductSelected(
        product: Product,
        addToBasketEnabled: Boolean,
        isProductFocused: Boolean,
        cardView: PepperTextView?,
        productImage: ShapeableImageView?,
        currentMenu: OrderV4Item?,
    ) = navigateToProduct(product, addToBasketEnabled, isProductFocused, cardView, productImage, currentMenu)

    /** The basket item's name for [navigateToProduct]: an item of the basket opens for editing. */
    fun showItemDetails(
        product: Product,
        addToBasketEnabled: Boolean,
        isProductFocused: Boolean,
        cardView: PepperTextView?,
        productImage: ShapeableImageView?,
        currentMenu: OrderV4Item?,
    ) = navigateToProduct(product, addToBasketEnabled, isProductFocused, cardView, productImage, currentMenu)
}
