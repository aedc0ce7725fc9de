/*
 * Base presenter for the pre-order menu screens. It links the add-to-basket use case to the
 * attached fragment's confirmation and error UI, runs the recommendation stream, and handles
 * product clicks and basket removal. Recommendations flow from
 * PreOrderUseCase.recommendationSubject through filters and a debounce into BasketRemovalHandler
 * kind 0, and the results are handed to a CallbackAdapter around kind 1. Removing a product
 * publishes the reduced basket list, then clears the recommendation and refreshes the basket.
 */
package app.preorder.ui

import app.analytics.AnalyticsTracker
import app.analytics.ResourceManager
import app.base.BaseFragmentContract
import app.base.BasePresenter
import app.bill.mapping.ParentPresenter
import app.checkout3.ActionDispatcher
import app.credential.secondary.PairCombiner
import app.home.ActionHost
import app.home.MainActivityActions
import app.login.ui.RecommendationStepAdapter as CallbackAdapter
import app.menu.ProductMatcher
import menu.product.CustomisableProduct
import app.preorder.ItemsPublisher
import app.preorder.RecommendationShownStep
import app.preorder.RemovalCallback
import app.preorder.RxStepAdapter
import app.preorder.RecommendationFilter
import com.google.android.material.imageview.ShapeableImageView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

abstract class PreOrderMenuPresenter(
    resourceManager: ResourceManager,
    val addToBasketErrorHandler: AddToBasketErrorHandler,
    val addToBasketUseCase: AddToBasketUseCase,
    val preOrderUseCase: PreOrderUseCase,
    val parentPresenter: ParentPresenter
) : BasePresenter() {

    final override fun getView(): BaseFragmentContract? = attachedView as PreOrderMenuContract?

    final override fun attachView(view: BaseFragmentContract?) {
        val menuView = view as PreOrderMenuContract?
        super.attachView(menuView)
        // The view must be a BaseAddToBasketFragment or null, or the cast throws, and its lateinit
        // fields must already be set. A null view sets both use-case fields to null.
        addToBasketUseCase.confirmationsUi = (menuView as BaseAddToBasketFragment<*, *, *>?)?.addToBasketConfirmationsUI
        addToBasketErrorHandler.errorShower = (menuView as BaseAddToBasketFragment<*, *, *>?)?.addToBasketErrorShower
    }

    /**
     * Subscribes the screen's streams. Every menu screen follows the recommendations; the search
     * screen adds its menu and query streams.
     */
    open fun bindObservers() = subscribeToRecommendations()

    /**
     * Starts the screen's streams; the menu screens call it (as onStop) once they are created.
     * Subclasses add their own streams after these.
     */
    open fun subClassOnStop() = bindObservers()

    /**
     * onStop reaches subscribeToRecommendations through subClassOnStop and bindObservers, so
     * overriding either one changes what onStop starts; each call adds a new subscription.
     */
    override fun onStop() = subClassOnStop()

    @Suppress("UNCHECKED_CAST")
    open fun subscribeToRecommendations() {
        val useCase = preOrderUseCase
        // Each debounced item goes through BasketRemovalHandler kind 0. doOnNext runs
        // RecommendationShownStep for every item that passes the first filter, including items
        // later dropped by the second filter, distinctUntilChanged or debounce. debounce emits on
        // RxJava's computation scheduler.
        val lookup = CallbackAdapter(6, BasketRemovalHandler(this, 0)) as Function<Any, SingleSource<Any>>
        // Order matters: filtering comes before distinctUntilChanged, so only passing items are
        // compared. The 500 ms debounce keeps the last of a burst, e.g. three changes within 500
        // ms give one lookup. A failed lookup is skipped; an error from the subject itself ends the
        // subscription silently because the error consumer is empty.
        val disposable = useCase.recommendationSubject
            .filter(RxStepAdapter(RecommendationFilter(11), 12))
            .doOnNext(RxStepAdapter(RecommendationShownStep(useCase), 13))
            .filter(CallbackAdapter(4, ActionDispatcher(8)))
            .distinctUntilChanged(CallbackAdapter(5, PairCombiner(23)))
            .debounce(500L, TimeUnit.MILLISECONDS)
            .flatMapMaybe { Single.wrap(lookup.apply(it)).toMaybe().onErrorComplete() }
            .subscribe(CallbackAdapter(7, BasketRemovalHandler(this, 1)), Functions.emptyConsumer())
        disposables.add(disposable)
    }

    fun onProductClick(product: CustomisableProduct, view: PepperTextView?, view1: ShapeableImageView?) {
        AnalyticsTracker.logEvent("PreOrder_Menu_Item_Click", "item_id" to product.id)
        // Logs the click with the product id before opening details; either view may be null.
        parentPresenter.showProductDetails(product, true, false, view, view1, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFromBasket(product: CustomisableProduct) {
        var changed = false
        AnalyticsTracker.logEvent("PreOrder_Menu_Basket_Product_Removed")
        val useCase = preOrderUseCase
        val basketItems = useCase.basketItems
        // Basket as it was before removal, or an empty list. toMutableList copies below, so this
        // list stays unchanged and is what the refresh's error callback receives.
        val items = (basketItems.subject as BehaviorSubject<List<Any?>>).value ?: emptyList()

        val subject = basketItems.subject as BehaviorSubject<List<Any?>>
        val current = subject.value
        if (current != null) {
            val updated = current.toMutableList()
            // Removes every match, for example [A, B, A] minus A gives [B]. With no match or no
            // current value, nothing is published and no refresh follows.
            changed = updated.removeAll(ProductMatcher(0, product))
            if (changed) {
                subject.onNext(updated)
            }
        }

        if (changed) {
            useCase.updateRecommendation(null)
            val disposable = useCase.refreshBasket()
                .subscribe(
                    ActionHost(MainActivityActions(19), 3),
                    RxStepAdapter(RemovalCallback(useCase, items, 0), 0)
                )
            // The refresh subscription belongs to the use case's disposables, not the presenter's.
            useCase.disposables += disposable
        }
    }

}
