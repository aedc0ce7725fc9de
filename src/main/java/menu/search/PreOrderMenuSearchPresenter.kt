/*
 * Turns the use case's menu into searchable sections and filters them by the typed query. Each
 * menu, re-emitted on every menu update, is mapped into MenuSection values whose ProductItems
 * carry the current basket quantity, and the mapped list is stored in results. Each distinct query
 * then switches onto results and publishes the sections that match it to filteredMenu. The loading
 * flag goes true when observers are bound and false after the first mapped menu or an error.
 */
package menu.search

import app.analytics.ResourceManager
import app.bill.mapping.ParentPresenter
import app.menu.MenuCategory
import app.menu.ProductItem
import app.menu.TextHolder
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PreOrderMenuSearchPresenter(
    resourceManager: ResourceManager,
    addToBasketErrorHandler: AddToBasketErrorHandler,
    removeFromBasketUseCase: RemoveFromBasketUseCase,
    preOrderUseCase: PreOrderUseCase,
    parentPresenter: ParentPresenter,
) : MenuController(
    resourceManager,
    addToBasketErrorHandler,
    removeFromBasketUseCase,
    preOrderUseCase,
    parentPresenter
) {

    /**
     * Holds the whole mapped menu, starting empty so the filter stream can emit before the first
     * menu arrives.
     */
    val results: BehaviorSubject<List<MenuSection>> = BehaviorSubject.createDefault(emptyList())
    /**
     * Has no initial value; its first list comes from the query stream in bindObservers.
     */
    val filteredMenu: BehaviorSubject<List<MenuSection>> = BehaviorSubject.create()
    val events = preOrderUseCase.events
    val basket = preOrderUseCase.basket
    val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val queryText: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    // Searching starts from three characters
    val query: Observable<Boolean> = queryText.map { it.length >= 3 }

    override fun bindObservers() {
        super.bindObservers()
        // Set before subscribing, so the fragment's no-results text stays hidden until a menu has
        // been mapped or has failed.
        loading.onNext(true)
        // switchMap drops the previous menu's inner stream when a new menu arrives. Each
        // menuUpdates emission re-emits the same menu, so it is mapped again and basket quantities
        // are read afresh. Nothing is emitted until menuUpdates emits after a menu.
        disposables.add(
            preOrderUseCase.menu.switchMap { menu ->
                preOrderUseCase.menuUpdates.map { update ->
                    menu to update
                }
            }.map { (menu, _) ->
                menu.map { section ->
                    MenuSection(
                        section.categoryGroup,
                        section.menuParts.map { part ->
                            val category = TextHolder(
                                MenuCategory(part.category.id, part.category.title),
                                section.categoryGroup.id
                            )
                            // getBasketQuantity is read at mapping time, so quantities are only as
                            // current as the latest menu or update emission.
                            val menuParts = part.products.map { productDetails ->
                                ProductItem(
                                    productDetails,
                                    preOrderUseCase.getBasketQuantity(productDetails),
                                    section.categoryGroup.id
                                )
                            }
                            category to menuParts
                        }
                    )
                }
            }.doOnNext {
                loading.onNext(false)
            }.subscribe(
                { results ->
                    this.results.onNext(results)
                },
                { error ->
                    loading.onNext(false)
                    error.printStackTrace()
                }
            )
        )
        // Repeated text is skipped. Because the filter switches onto results, it re-runs whenever
        // the menu is mapped again. For example, "pi" yields an empty list, while "piz" filters
        // each section and drops those for which filterBy returns null.
        disposables.add(
            queryText.distinctUntilChanged().switchMap { searchQ ->
                if (searchQ.length >= 3) {
                    results.map { sections ->
                        sections.mapNotNull { section ->
                            section.filterBy(searchQ)
                        }
                    }
                } else {
                    Observable.just(emptyList<MenuSection>())
                }
            }.subscribe { filteredMenu ->
                this.filteredMenu.onNext(filteredMenu)
            }
        )
    }
}
