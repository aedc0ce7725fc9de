/*
 * Runs an ordering journey by keeping a stack of screen presenters in a BehaviorSubject, passing
 * the use case's summary and journey errors to the view through dispatch, and saving the journey
 * state and the stack into a Bundle. Each navigation path (pushScreen, navigateBack and the
 * recoverable basket-error reset) locks the subject, reads its current Stack, changes it and emits
 * it again. Observers of backstackUpdates therefore see every new top screen and depth. Checkout
 * starts the use case's checkout once a time and a location are known, and pushes a checkout
 * screen at once. Subscriptions go into disposables, and onDestroy also clears the use case's own
 * subscriptions.
 */
package app.bill.mapping

import app.bill.ui.ViewRef
import android.os.Bundle

import basket.BasketSummary
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCaseImpl
import com.dorvono.peppersdk.model.order.OrderV4Item

import app.analytics.ConfigDataManager
import app.logging.Logger
import products.Product
import usecase.PreOrderUseCaseState as SavedPreOrderState
import app.extensions.nullIfEmpty

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.ArrayList
import java.util.Stack

class PreOrderOC2Presenter(
    val preOrderUseCase: PreOrderUseCaseImpl,
    val configDataManager: ConfigDataManager,
) : ParentPresenter() {

    /**
     * Holds no value until the first push, and each navigation path handles that case: pushScreen
     * starts a new Stack, navigateBack returns false, and the basket reset does nothing.
     */
    val backstack = BehaviorSubject.create<Stack<Presenter>>()
    /**
     * Emits the top presenter and the depth on each stack change. Stack adds to the end, so [A, B]
     * gives (B, 2), and an empty stack gives (null, 0).
     */
    val backstackUpdates = backstack.map {
        Pair(it.lastOrNull(), it.size)
    }

    /**
     * Emits only after each of the three sources has emitted at least once, and then again on any
     * change, always carrying the latest of all three.
     */
    val combinedState = Observable.combineLatest(
        preOrderUseCase.summary,
        preOrderUseCase.deliveryTimes,
        preOrderUseCase.giftCardSuggestions,
        { summary, deliveryTimes, giftCardSuggestions ->
            Triple(summary, deliveryTimes, giftCardSuggestions)
        }
    ).subscribeOn(Schedulers.io())

    init {
        // The empty second handler drops failures of the error stream itself, so only emitted
        // journey errors reach handleJourneyError.
        disposables.add(preOrderUseCase.errorEvents.subscribeWithError({ error -> handleJourneyError(error) }, { }))

        // isOrderingAvailable is read on each new summary, so the view gets the availability as it
        // stands at that emission, not at subscription.
        disposables.add(
            preOrderUseCase.summary
                .map { summary -> Pair(summary, preOrderUseCase.isOrderingAvailable()) }
                .subscribe(
                    { (summary, orderingAvailable) -> dispatch { view -> view.showSummary(summary, orderingAvailable) } },
                    { error -> dispatch { view -> view.showError(error) } }
                )
        )
    }

    fun pushScreen(screen: Presenter) {
        // The tag depends on the use case scenario. A null or blank tag means the message is
        // logged untagged, and the same pattern repeats in the methods below.
        val tag = logTag()
        val message = "pushScreenToNavigationStack() called with: screen = $screen, clear = false"
        if (!tag.isNullOrBlank()) {
            val tree = Logger.tree
            tree.tag(tag)
            tree.debug(message)
        } else {
            Logger.tree.debug(message)
        }
        // The lock makes the read, change and emit one step against navigateBack and the basket
        // reset, which lock the same subject.
        synchronized(backstack) {
            val stack = backstack.value ?: Stack()
            val currentScreen = if (!stack.isEmpty()) stack.peek() else null
            // A screen of the same type as the current one replaces it
            if (currentScreen != null && currentScreen.javaClass == screen.javaClass) {
                // Types are compared, not instances. Pushing ProductDetails(y) onto [Menu,
                // ProductDetails(x)] gives [Menu, ProductDetails(y)], so the depth stays 2.
                stack.pop()
            }
            stack.push(screen)
            // The same Stack instance is changed in place and then emitted again.
            backstack.onNext(stack)
        }
    }

    override fun onDestroy() {
        // Clears the use case's own subscriptions as well as this presenter's.
        preOrderUseCase.subscriptions.clear()
        super.onDestroy()
    }

    override fun saveState(bundle: Bundle) {
        val location = preOrderUseCase.locationSubject.value
        // Journey state and basket items are written only when both a location and an order option
        // are set. The backstack below is saved either way.
        if (location != null) {
            val orderOption = preOrderUseCase.selectedOrderOption.value
            if (orderOption != null) {
                // Optional parts (slot, delivery location, gift card response) are unwrapped to
                // null when absent, and list fields fall back to empty lists.
                bundle.putParcelable("PreOrderUseCase:state", SavedPreOrderState(
                    location = location,
                    orderOption = orderOption,
                    timeSlotId = preOrderUseCase.slotSubject.value?.value,
                    deliveryLocation = preOrderUseCase.deliveryLocation.value?.value,
                    tableNumber = preOrderUseCase.tableNumber,
                    orderId = preOrderUseCase.orderId,
                    timeSlotOptions = preOrderUseCase.timeSlots.value ?: emptyList(),
                    giftCardSuggestions = preOrderUseCase.giftCardSuggestions.value ?: emptyList(),
                    giftCardResponse = preOrderUseCase.giftCardSubject.value?.value,
                    sessionStartTime = preOrderUseCase.sessionStartTime ?: System.currentTimeMillis()
                ))

                // When nullIfEmpty gives null, nothing is written under this key. Otherwise the
                // items are copied into an ArrayList so they can be stored as Serializable.
                preOrderUseCase.basketManager.itemsSubject.value.nullIfEmpty()?.let { bundle.putSerializable("PreOrderLocalBasketManager:basketItems", ArrayList(it)) }
            }
        }

        backstack.value?.let {
            // The presenters are stored from bottom to top, in the order the Stack iterates.
            bundle.putParcelableArrayList("PreOrderOC2Presenter:state:backstack", ArrayList(it))
        }
    }

    override fun handleJourneyError(error: PreOrderUseCase.JourneyError) {
        val tag = logTag()
        if (!tag.isNullOrBlank()) {
            val tree = Logger.tree
            tree.tag(tag)
            tree.debug(error, "handleJourneyError() called with")
        } else {
            Logger.tree.debug(error, "handleJourneyError() called with")
        }

        // The case for each error type decides whether the view shows a message, navigation
        // changes, or both.
        when (error) {

            is PreOrderUseCase.JourneyError.FatalError -> dispatch { view -> view.showFatalError(error) }

            is PreOrderUseCase.JourneyError.BasketInvalidatedError -> dispatch { view -> view.showBasketInvalidated() }

            is PreOrderUseCase.JourneyError.TimeSlotNotAvailableError -> Unit

            is PreOrderUseCase.JourneyError.GeneralError -> dispatch { view -> view.showGeneralError(error) }

            is PreOrderUseCase.JourneyError.BasketCalculationError -> {
                // A recoverable error raised from the basket only warns and leaves navigation
                // alone. Other recoverable errors show an error and cut the stack back to its
                // bottom screen, and non-recoverable ones show a fatal error.
                if (error.recoverable) {
                    if (error.fromBasket) {
                        dispatch { view -> view.showBasketWarning(error) }
                        return
                    }
                    dispatch { view -> view.showBasketError(error) }

                    val rootTag = logTag()
                    if (!rootTag.isNullOrBlank()) {
                        val tree = Logger.tree
                        tree.tag(rootTag)
                        tree.debug("navigateToRoot() called")
                    } else {
                        Logger.tree.debug("navigateToRoot() called")
                    }
                    synchronized(backstack) {
                        val stack = backstack.value
                        if (stack != null) {
                            // [Menu, Basket, Checkout] becomes [Menu], and an empty stack gets
                            // MenuProductListDestination. A null stack means no reset at all.
                            val root = stack.toList().firstOrNull() ?: MenuProductListDestination
                            val newStack = Stack<Presenter>()
                            newStack.push(root)
                            backstack.onNext(newStack)
                        }
                    }
                } else {
                    dispatch { view -> view.showFatalBasketError(error) }
                }
            }

            is PreOrderUseCase.JourneyError.PreOrderNoTimeSlotsError,
            is PreOrderUseCase.JourneyError.OTTLocationClosedError -> dispatch { view -> view.showLocationUnavailable { navigateBack() } }

            is PreOrderUseCase.JourneyError.OrderingDisabledError -> dispatch { view -> view.showOrderingDisabled() }

            is PreOrderUseCase.JourneyError.FocusedProductNotAvailableError -> dispatch { view -> view.showFocusedProductNotAvailable() }

            is PreOrderUseCase.JourneyError.FocusedCategoryNotAvailableError -> dispatch { view -> view.showFocusedCategoryNotAvailable() }

            is PreOrderUseCase.JourneyError.GiftCardZeroBalanceError -> dispatch { view -> view.showGiftCardZeroBalance() }

            is PreOrderUseCase.JourneyError.OrderingSessionExpiredError -> dispatch { view -> view.showOrderingSessionExpired() }
        }
    }

    override fun navigateBack(): Boolean {
        val tag = logTag()
        if (!tag.isNullOrBlank()) {
            val tree = Logger.tree
            tree.tag(tag)
            tree.debug("navigateBack() called")
        } else {
            Logger.tree.debug("navigateBack() called")
        }
        synchronized(backstack) {
            // The last screen is never popped. [A, B] becomes [A] and returns true, while a stack
            // of one returns false so the caller can handle back itself.
            val oldStack = backstack.value ?: return false
            if (oldStack.size > 1) {
                oldStack.pop()
                backstack.onNext(oldStack)
                return true
            }
            return false
        }
    }

    // The summary is read once more, with whether the venue still takes orders.
    override fun refresh() {
        // take(1) ends the subscription after one summary, unlike the lasting subscription in
        // init.
        disposables.add(
            preOrderUseCase.summary.take(1)
                .subscribe(
                    { summary ->
                        val orderingAvailable = preOrderUseCase.isOrderingAvailable()
                        dispatch { view -> view.showSummary(summary, orderingAvailable) }
                    },
                    { error -> dispatch { view -> view.showError(error) } }
                )
        )
    }

    // UndefinedDestination on top makes the navigator finish the activity.
    override fun close() = pushScreen(UndefinedDestination)

    override fun onCheckoutRequested() {
        val tag = logTag()
        if (!tag.isNullOrBlank()) {
            val tree = Logger.tree
            tree.tag(tag)
            tree.debug("onCheckoutRequested() called")
        } else {
            Logger.tree.debug("onCheckoutRequested() called")
        }

        // Each source gives only its first value. combineLatest emits once both have one, so
        // onUserClickedCheckout runs only after a time and a location have both been emitted, and
        // never if either stays silent.
        val selectedTime = preOrderUseCase.selectedTimeSubject.take(1)
        val location = preOrderUseCase.locationSubject.take(1)
        val disposable = Observable.combineLatest(
            selectedTime,
            location,
            { time, loc ->
                Pair(time, loc)
            }
        )
            .take(1)
            .firstOrError()
            .subscribe { _ ->
                preOrderUseCase.onUserClickedCheckout()
            }
        disposables.add(disposable)

        // The screen is pushed at once and does not wait for the checkout call above. A journey
        // adding to a table's open order sends its basket there (no payment); others check out.
        if (preOrderUseCase.orderId != null) {
            pushScreen(SimpleCheckoutDestination)
        } else {
            pushScreen(CheckoutDestination)
        }
    }

    override fun navigateToProduct(product: Product, addToBasketEnabled: Boolean, isProductFocused: Boolean, cardView: PepperTextView?, productImage: ShapeableImageView?, currentMenu: OrderV4Item?) {
        val productId = product.productId
        // Orderable products open the details screen on the stack. Others are shown by the view
        // directly, and the stack does not change.
        if (product.isOrderable()) {
            val tag = logTag()
            val message = "navigateToProductDetails($productId) called"
            if (!tag.isNullOrBlank()) {
                val tree = Logger.tree
                tree.tag(tag)
                tree.debug(message)
            } else {
                Logger.tree.debug(message)
            }
            // A null view gives no ref; otherwise the ref hands that view over to the product
            // details screen once.
            val productImageProvider = productImage?.let { image -> ViewRef(image) }
            val cardViewProvider = cardView?.let { textView -> ViewRef(textView) }
            pushScreen(
                ProductDetailsDestination(
                    product,
                    addToBasketEnabled,
                    isProductFocused,
                    productImageProvider,
                    cardViewProvider,
                    currentMenu,
                )
            )
            return
        }
        val tag = logTag()
        val message = "navigateToSimpleProduct($productId) called"
        if (!tag.isNullOrBlank()) {
            val tree = Logger.tree
            tree.tag(tag)
            tree.debug(message)
        } else {
            Logger.tree.debug(message)
        }
        dispatch { view -> view.showSimpleProduct(product, isProductFocused, currentMenu) }
    }

    /**
     * ignoreElements completes once the stack has its first value, so the summary is read only
     * after a screen exists. singleOrError fails if the summary completes without a value.
     */
    fun checkoutBasket(basketSummary: BasketSummary) = backstackUpdates.take(1).ignoreElements()
        .andThen(preOrderUseCase.summary.take(1).singleOrError().map(basketSummary::mergeWith))
        .subscribeOn(Schedulers.io())
        .flatMap { merged -> Single.just(merged) }

    /**
     * A scenario that prints as X gives the tag "Ordering:X".
     */
    fun logTag() = "Ordering:${preOrderUseCase.getScenario()}"

    /** The navigation stack under the name the journey steps use. */
    val navStack: BehaviorSubject<Stack<Presenter>> get() = backstack

    /** The navigation stack as the navigator reads it: the stack now, or null before the first screen. */
    val backStack: java.util.function.Supplier<Stack<Presenter>?> get() = java.util.function.Supplier { backstack.value }

    /** The ordering use case under the name the journey steps use. */
    val journey: PreOrderUseCaseImpl get() = preOrderUseCase

    companion object {
        /** Shows [screen] on top of [presenter]'s journey, as [pushScreen] does. */
        @JvmStatic
        fun showScreen(presenter: PreOrderOC2Presenter, screen: Presenter) = presenter.pushScreen(screen)
    }
}
