/*
 * Builds the pre-order menu list. Whenever the selected category group changes, its category
 * headers and its products (or past orders) are combined into one row list, which is pushed to
 * sortedItems and basketItems. isBasketLoading is raised while the first result is pending. The
 * selected group and a single-group flag are carried through the Bundle state methods.
 * indexOfCategory searches the pushed rows, so it finds nothing until the onStop pipeline has
 * emitted. The two addToBasket overloads send either a whole past order, after an optional
 * confirmation from the fragment, or one menu product to the basket use case, and each
 * subscription is kept in disposables.
 */
package preorder2

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.analytics.ResourceManager
import app.basket2.OrderHelper
import app.basket2.MenuPart
import app.basket2.RecentOrder
import menu.product.CustomisableProduct
import app.productdetails.ProductDetailsType
import app.storage.PepperPreferences
import app.bill.mapping.ParentPresenter
import app.disposal.Optional2
import app.menu.ListRow
import app.menu.ProductItem
import app.menu.MenuCategory
import app.menu.TextHolder
import app.preorder.MenuCategoryGroup
import app.preorder.recentOrders
import app.preorder.ui.PreOrderMenuPresenter
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import androidx.core.os.BundleCompat
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import com.elnono.base.ui.custom_views.PepperTextView
import com.google.android.material.imageview.ShapeableImageView

class PreOrderPresenter(
    val resourceManager: ResourceManager,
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
    /**
     * Starts as an empty list, so a lookup before the first emission finds no rows. It receives
     * the combined rows on the main thread in the subscribe callback.
     */
    val basketItems = BehaviorSubject.createDefault(listOf<ListRow>())
    /**
     * Gets the same combined list as basketItems, but from doOnNext, so for each emission it is
     * set just before basketItems.
     */
    val sortedItems = BehaviorSubject.createDefault(listOf<ListRow>())

    /**
     * The product pipeline waits for one value of this stream per product list and then discards
     * that value.
     */
    val preOrderItems = preOrderUseCase.deliveryTimes

    private val isLoading = preOrderUseCase.giftCardsSubject
    val isBasketLoading = BehaviorSubject.createDefault(false)
    /**
     * Has no initial value, so no rows are built until a group is pushed, for example by
     * onRestoreState. An Optional2 holding no group yields empty rows.
     */
    val selectedCatGroup =
        BehaviorSubject.create<Optional2<MenuCategoryGroup>>()
    private val isSingleCatGroup = BehaviorSubject.create<Boolean>()

    override fun onRestoreState(outState: Bundle) {
        // BundleCompat reads the Parcelable the same way on every API level. When the key is
        // absent nothing is pushed, and the subject stays empty.
        BundleCompat.getParcelable(outState, STATE_CAT_GROUP, MenuCategoryGroup::class.java)?.let {
            selectedCatGroup.onNext(Optional2(it))
        }
        // getBoolean returns false for a missing key, so after a restore the flag always holds a
        // value.
        outState.getBoolean(STATE_IS_SINGLE_CAT_GROUP).let(isSingleCatGroup::onNext)
    }

    override fun onSaveState(outState: Bundle) {
        // Writes only when the selected Optional2 holds a group; an empty selection is not saved.
        selectedCatGroup.value?.value?.let { outState.putParcelable(STATE_CAT_GROUP, it) }
        isSingleCatGroup.value?.let { outState.putBoolean(STATE_IS_SINGLE_CAT_GROUP, it) }
    }

    override fun onStop() {
        super.onStop()

        // switchMap drops the previous group's product stream when the group changes. Each product
        // list is then held back until deliveryTimes has emitted once. Past orders become
        // app.menu.RecentOrder rows, and every other element is cast to CustomisableProduct.
        val productRows = selectedCatGroup.distinctUntilChanged()
            .switchMap { catGroup -> catGroup.value?.observeProducts() ?: Observable.just(listOf()) }
            .observeOn(Schedulers.computation())
            .flatMap { products -> preOrderItems.take(1).map { products } }
            .map { products -> products.map { if (it is RecentOrder) app.menu.RecentOrder(it) else ProductItem(it as CustomisableProduct) } }

        // Headers come only from categories that hold products, as observeCategories filters them.
        val categoryRows = selectedCatGroup.distinctUntilChanged()
            .switchMap { catGroup -> catGroup.value?.observeCategories() ?: Observable.just(listOf()) }
            .observeOn(Schedulers.computation())
            .map { cats -> cats.map { TextHolder(it) } }

        // combineLatest emits nothing until both streams have emitted once, and then emits again
        // when either one changes. Headers always come before products: headers [A, B] and
        // products [a1, b1] give [A, B, a1, b1].
        Observable.combineLatest(
            categoryRows,
            productRows,
            BiFunction<List<ListRow>, List<ListRow>, List<ListRow>> { categories, products -> categories + products }
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isBasketLoading.onNext(true) }
            .doOnNext {
                sortedItems.onNext(it)
                isBasketLoading.onNext(false)
            }
            .doFinally {
                // Also clears the flag on error or disposal, when no emission would clear it.
                isBasketLoading.onNext(false)
            }
            .subscribe({
                basketItems.onNext(it)
            }, {
                // An error ends the subscription, and the rows keep their last value until onStop
                // subscribes again.
                it.printStackTrace()
            })
            .also(disposables::add)
    }

    /**
     * Returns the position of the first row that belongs to the category: a header with the same
     * id, or a product whose categoryId matches. For rows [header A, header B, product a1],
     * category B gives 1 and category C gives -1. A blank id, or no rows, gives 0.
     */
    fun indexOfCategory(category: MenuCategory): Int {
        val kind = category.id
        if (kind.isNullOrBlank()) {
            return 0
        }
        var i = 0
        (basketItems.value ?: return 0).forEach {
            val oh = when (it) {
                is TextHolder -> it.callback.id == kind
                is ProductItem -> it.product.categoryId == kind
                else -> false
            }
            if (oh) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * silent and stopProgress only suppress the analytics event here.
     */
    fun addToBasket(recentOrder: RecentOrder, silent: Boolean, stopProgress: Boolean) {
        if (!silent && !stopProgress) {
            AnalyticsTracker.logEvent("PreOrder_Recent_Order_Add_To_Basket")
        }

        // Does nothing when the order is empty or while currentOrder() reports an open order.
        if (recentOrder.products.isNotEmpty() && ActiveOrderHolder.currentOrder() == null) {
            val canAddAny = recentOrder.products.any { preOrderUseCase.canAddProduct(it.product) }
            // The confirmation shows the product with the highest OrderHelper.getMaxQuantity. On a
            // tie, maxByOrNull keeps the first such product.
            val maxNumberOfItemsProduct =
                if (canAddAny) {
                    recentOrder.products.maxByOrNull { OrderHelper.getMaxQuantity(it.product) }?.product
                } else {
                    null
                }

            // With no attached PreOrderMainFragment the answer is false, and nothing is added.
            // When no product passes canAddProduct, the confirmation is skipped and true is passed
            // on, so every line is still sent to the use case.
            val alerts = if (canAddAny && maxNumberOfItemsProduct != null) {
                val fragment = view as PreOrderMainFragment?
                if (fragment != null) {
                    fragment.addToBasketConfirmationsUI.confirm(maxNumberOfItemsProduct)
                } else {
                    Single.just(false)
                }
            } else {
                Single.just(true)
            }

            // Each line is added in its own subscription, so a failure in one line goes to
            // handleError without stopping the other lines.
            alerts.subscribe(
                { confirmed ->
                    if (confirmed) {
                        recentOrder.products.forEach {
                            // Confirmed above for the whole order, each line goes in as it was ordered.
                            addToBasketUseCase.addProduct(it.product, it.quantity, ProductDetailsType.PROD_DETAILS, true)
                                .subscribe({ }, { error -> addToBasketUseCase.handleError(error) }).also(disposables::add)
                        }
                    }
                },
                {
                    it.printStackTrace()
                }
            ).also(disposables::add)
        }
    }

    // The menu screen's streams and actions.

    /** The rows on screen (category headers, then products): where a highlighted item is looked up. */
    val itemsSubject: BehaviorSubject<List<ListRow>> get() = basketItems

    /** The screen's loading flag under the name the Rx callbacks use. */
    val loading: BehaviorSubject<Boolean> get() = isBasketLoading

    /**
     * The group's categories as the menu has them, with the guest's filters applied, in the
     * group's order (missing ones left out).
     */
    private fun MenuCategoryGroup.menuParts(): Observable<List<MenuPart>> = Observable.combineLatest(
        preOrderUseCase.menuCategories,
        preOrderUseCase.selectedFilters,
        BiFunction<List<MenuPart>, List<app.payment.MenuFilter>, List<MenuPart>> { parts, filters -> app.basket2.MenuFilters.filterMenu(parts, filters) })
        .map { parts -> categoryIds.mapNotNull { id -> parts.firstOrNull { it.category.id == id } } }

    /** The products of the group's categories, category by category; the recent orders group lists the past orders. */
    private fun MenuCategoryGroup.observeProducts(): Observable<List<Any>> = if (isRecentOrders()) preOrderUseCase.recentOrders.map { it }
        else menuParts().map { parts -> parts.flatMap { it.products } }

    /** The group's categories that hold products (the category picker's chips). */
    private fun MenuCategoryGroup.observeCategories(): Observable<List<MenuCategory>> = menuParts()
        .map { parts -> parts.filter { it.products.isNotEmpty() }.map { MenuCategory(it.category.id, it.category.title) } }

    /**
     * Adds one [product] with its default choices from the menu list. [quiet] adds without the
     * analytics event (the recent-order adds, which log their own). Failures show on the screen.
     */
    fun addToBasket(product: CustomisableProduct, quiet: Boolean = false) {
        // quiet only skips the analytics event; the add always runs, with quantity 1.
        if (!quiet) {
            AnalyticsTracker.logEvent("PreOrder_Menu_Item_Add_To_Basket", "item_id" to product.id)
        }
        addToBasketUseCase.addProduct(product, 1, ProductDetailsType.PROD_DETAILS)
            .subscribe({ }, { addToBasketUseCase.handleError(it) })
            .also(disposables::add)
    }

    /**
     * Where the guest's open order (a tab) is kept: recent orders are not re-added while one is
     * open.
     */
    @Suppress("PropertyName")
    private val ActiveOrderHolder: PepperPreferences get() = preOrderUseCase.storageHelper

    /** The menu list's name for [onProductClick]: opens the product's details. */
    fun onProductClicked(product: CustomisableProduct, titleView: PepperTextView?, imageView: ShapeableImageView?) =
        onProductClick(product, titleView, imageView)

    /**
     * onSaveState and onRestoreState share these Bundle keys. Renaming one loses any state saved
     * under the old key.
     */
    companion object {
        const val STATE_CAT_GROUP = "state_cat_group"
        const val STATE_IS_SINGLE_CAT_GROUP = "state_is_single_cat_group"
    }
}
