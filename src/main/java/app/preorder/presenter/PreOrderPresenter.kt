package app.preorder.presenter

import app.basket2.computeItemTotal
import app.analytics.ResourceManager
import app.bill.mapping.ParentPresenter
import app.preorder.ui.PreOrderMenuPresenter
import app.menu.navigation.MenuNavigator
import app.bill.mapping.PreOrderOC2Presenter
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.menu.MenuFilterItem
import app.menu.MenuSection
import app.payment.MenuFilter
import app.payment.TagKind
import app.preorder.BasketInfo
import app.preorder.MenuCategoryGroup
import app.preorder.recentOrders
import com.dorvono.peppersdk.model.menu.MenuV4

class PreOrderPresenter(
    resourceManager: ResourceManager,
    addToBasketErrorHandler: AddToBasketErrorHandler,
    removeFromBasketUseCase: RemoveFromBasketUseCase,
    preOrderUseCase: PreOrderUseCase,
    parentPresenter: ParentPresenter
) : PreOrderMenuPresenter(
    resourceManager,
    addToBasketErrorHandler,
    removeFromBasketUseCase,
    preOrderUseCase,
    parentPresenter
) {
    private val stateSubject = BehaviorSubject.createDefault<List<Any>>(emptyList())

    /**
     * Emits the delivery times and exposes the use case's stream directly.
     */
    val loadingStream = preOrderUseCase.deliveryTimes
    val messageStream = preOrderUseCase.giftCardsSubject
    /**
     * Loading flag: true while the combined query below is waiting for its first value, false once
     * it arrives or ends.
     */
    val images = BehaviorSubject.createDefault(false)
    val skus = preOrderUseCase.selectedTimeObservable

    override fun subClassOnStop() {
        super.subClassOnStop()
        // combineLatest emits only after both the order and the client reference have produced a
        // value. Errors are printed and end the stream. The subscription is added to disposables
        // so it is released with the other subscriptions.
        Observable.combineLatest(
            preOrderUseCase.orderState,
            preOrderUseCase.primaryValue.map { it.value.orEmpty() },
            BiFunction<Any, Any, List<Any>> { order, clientReference -> listOf(order, clientReference) }
        ).doOnSubscribe { images.onNext(true) }
            .doOnNext { images.onNext(false) }
            .doFinally { images.onNext(false) }
            .subscribeOn(Schedulers.io()).subscribe(
                { stateSubject.onNext(it) }, { it.printStackTrace() }
            ).let(disposables::add)
    }

    // The menu categories screen's streams.

    /**
     * The screen's rows: the menu's category groups that are shown, once the menu is built, led by
     * the recent orders group while the guest has past orders that fit the menu.
     */
    fun listenForMenuUpdates(): Observable<List<Any>> = Observable.combineLatest(
        preOrderUseCase.categoryGroups, preOrderUseCase.recentOrders.startWith(emptyList<app.basket2.RecentOrder>()),
        BiFunction<List<MenuCategoryGroup>, List<app.basket2.RecentOrder>, List<MenuCategoryGroup>> { groups, recent ->
            if (recent.isEmpty()) groups else listOf(MenuCategoryGroup.RECENT_ORDERS) + groups
        })
        .map { groups -> groups.filter { it.visible } }

    /** True while the menu is still being built, false from when it is. */
    fun observeDisabledCategories(): Observable<Boolean> = preOrderUseCase.menuCategories
        .map { false }
        .startWith(true)

    /** The filters the guest has ticked. */
    fun observeNavigationEvents(): Observable<List<MenuFilter>> = preOrderUseCase.selectedFilters

    /**
     * The filter groups the menu offers, with the guest's ticks: one per tag category marked as
     * a filter, then the allergens; groups without entries are left out.
     */
    fun observeFilterAvailability(): Observable<List<Any>> = Observable.combineLatest(
        preOrderUseCase.menuSubject.ofType(MenuV4::class.java),
        preOrderUseCase.selectedFilters,
        BiFunction<MenuV4, List<MenuFilter>, List<Any>> { menu, selected ->
            val options = menu.options
            val sections = ArrayList<Any>()
            options?.tagCategories?.filter { it.isFilter && it.tags.isNotEmpty() }?.forEach { category ->
                val items = ArrayList<Any>()
                category.tags.sortedBy { it.sort }.forEach { tag ->
                    val ticked = selected.any { it.type == TagKind.TAG && it.groupId == category.id && it.id == tag.id }
                    items.add(MenuFilterItem(ticked, tag.id, tag.title, tag.imageUrl, false))
                }
                sections.add(MenuSection(TagKind.TAG, category.id, category.title, items))
            }
            val allergens = options?.allergens.orEmpty()
            if (allergens.isNotEmpty()) {
                val items = ArrayList<Any>()
                allergens.forEach { allergen ->
                    val ticked = selected.any { it.type == TagKind.ALLERGEN && it.id == allergen.id }
                    items.add(MenuFilterItem(ticked, allergen.id, allergen.title, null, false))
                }
                // A blank title lets the filter list show its own allergen heading.
                sections.add(MenuSection(TagKind.ALLERGEN, ALLERGEN_GROUP_ID, "", items))
            }
            sections
        })

    /** The basket card: the basket's subtotal and number of items. */
    fun listenForFilters(): Observable<BasketInfo> = preOrderUseCase.cart.items
        .map { items -> BasketInfo(items.sumOf { it.computeItemTotal() }, items.sumOf { it.quantity }) }

    /** Where the menu screens open the journey's other screens: the journey's navigation stack. */
    val navigator: MenuNavigator
        get() = MenuNavigator { destination -> (parentPresenter as PreOrderOC2Presenter).pushScreen(destination) }

    /** What the menu's basket card does. */
    val basketActions: MenuBasketActions get() = MenuBasketActions(parentPresenter)

    private companion object {
        /** The group id allergen filters are kept under. */
        const val ALLERGEN_GROUP_ID = "allergens"
    }
}
