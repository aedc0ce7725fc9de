package com.elnono.tenants.tenantname.features.draterel.main

import android.os.Bundle
import app.base.BasePresenter
import app.bill.mapping.CategoryFilter
import app.bill.mapping.MenuDestination
import app.bill.mapping.MenuProductListDestination
import app.bill.mapping.PreOrderOC2Presenter
import app.preorder.ChangeStatus
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import menu.product.CustomisableProduct
import java.util.Stack

// The ordering activity reads its injected presenter (always a PreOrderOC2Presenter, injector case
// 6) through the base's `presenter`; these give it the members it calls under the names it uses.

private val BasePresenter.journeyPresenter: PreOrderOC2Presenter get() = this as PreOrderOC2Presenter

/** The journey's navigation stack; its top is the destination on screen. */
internal val BasePresenter.backstack: BehaviorSubject<Stack<CategoryFilter>>
    get() = journeyPresenter.backstack

/** The ordering use case behind the journey. */
internal val BasePresenter.useCase: PreOrderUseCase get() = journeyPresenter.preOrderUseCase

/**
 * The destination to show: the top of the navigation stack each time it changes, the menu's
 * root screen while the stack is empty.
 */
internal val BasePresenter.navigationSubject: Observable<CategoryFilter>
    get() = journeyPresenter.backstack.map { stack -> stack.lastOrNull() ?: MenuProductListDestination }

/** The use case's load state: each emission means a load ended (with its data or an error). */
internal val BasePresenter.loadState: Observable<ChangeStatus> get() = useCase.loadState

/** Writes the journey's state into [outState] (read back by the activity on recreation). */
internal fun BasePresenter.saveState(outState: Bundle) = journeyPresenter.saveState(outState)

/** Opens the basket (the journey's checkout request), as the menu's basket bar does. */
internal fun BasePresenter.onCheckoutRequested() = journeyPresenter.onCheckoutRequested()

/**
 * An entry of the loaded menu a focus action can point at: a category ([product] null, [id] the
 * category id), one of its products, or a product group (the group's id, its entry product).
 */
class MenuEntry(val id: String, val categoryId: String, val product: CustomisableProduct?)

/**
 * The first entry of the loaded menu [predicate] accepts, categories before their products; fails
 * with NoSuchElementException when none does.
 */
internal fun BasePresenter.findMenuEntry(predicate: (MenuEntry) -> Boolean): Single<MenuEntry> =
    useCase.menuCategories.take(1).singleOrError().map { parts ->
        parts.asSequence().flatMap { part ->
            sequenceOf(MenuEntry(part.category.id, part.category.id, null)) +
                part.products.asSequence().map { MenuEntry(it.id, part.category.id, it) } +
                // A grouped product is also found by its group's id.
                part.products.asSequence().mapNotNull { product ->
                    product.groupId?.takeIf { it.isNotBlank() }?.let { MenuEntry(it, part.category.id, product) }
                }
        }.first(predicate)
    }

/**
 * Shows [entry]: a product opens its details (focused) over the menu; a category opens the menu
 * of its group with the category highlighted.
 */
internal fun BasePresenter.focusOn(entry: MenuEntry) {
    val presenter = journeyPresenter
    val product = entry.product
    if (product != null) {
        presenter.navigateToProduct(product, true, true, null, null, null)
        return
    }
    val groups = useCase.categoryGroups.value ?: emptyList()
    val group = groups.firstOrNull { entry.categoryId in it.categoryIds }
    presenter.pushScreen(MenuDestination(group, groups.size == 1, entry.categoryId))
}

/** A focus target missing from the menu is reported as a journey error. */
internal fun BasePresenter.onFocusFailed(error: Throwable) {
    useCase.journeyErrors.onNext(
        if (error is NoSuchElementException) PreOrderUseCase.JourneyError.FocusedProductNotAvailableError()
        else PreOrderUseCase.JourneyError.FatalError(error.message ?: error.toString(), error)
    )
}

/**
 * Adds this subscription (or group of subscriptions) to [composite] and returns it as its own
 * type, so a CompositeDisposable added to the activity's disposables can still be cleared on its
 * own.
 */
fun <T : io.reactivex.disposables.Disposable> T.addTo(composite: io.reactivex.disposables.CompositeDisposable): T {
    composite.add(this)
    return this
}

/** The ids a focus action points at. */
internal val app.basket2.OrderingUIFocusAction.target: app.basket2.FocusProperties? get() = properties

/** The product group a PRODUCT_GROUP focus action points at. */
internal val app.basket2.FocusProperties.modifierId: String? get() = productGroupId
