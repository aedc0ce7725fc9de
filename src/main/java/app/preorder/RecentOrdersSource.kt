@file:JvmName("RecentOrdersSource")

package app.preorder

import api.OrdersApi
import app.basket2.HierarchicalMenuPart
import app.basket2.RecentOrder
import app.payment.MenuFilter
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import ordering.OrderOption

/** How many past orders the menu's recent orders group offers. */
const val RECENT_ORDERS_CAPACITY = 5

/**
 * The guest's past pre-orders at the journey's location (OrdersApi.listOrders, newest first; none
 * when they cannot be loaded), kept while they still fit the visible menu and the guest's filters
 * (OrderFilterCombiner): what the menu's recent orders group lists.
 */
@Suppress("UNCHECKED_CAST")
val PreOrderUseCase.recentOrders: Observable<List<RecentOrder>>
    get() = locationSubject.take(1).switchMap { location ->
        val orders = sdkHelper.apiClient.createApi(OrdersApi::class.java)
            .listOrders(false, OrderOption.PREORDER.name, location.id, null)
            .map { it.items }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(emptyList())
            .toObservable()
        Observable.combineLatest(menu, selectedFilters, orders,
            Function3<List<HierarchicalMenuPart>, List<MenuFilter>, List<OrderV4>, List<RecentOrder>> { parts, filters, past ->
                OrderFilterCombiner(RECENT_ORDERS_CAPACITY).invoke(parts, filters, past) as List<RecentOrder>
            })
    }
