@file:Suppress("UNCHECKED_CAST")

package com.elnono.tenants.tenantname.features.bill.main

import app.basket2.BillMainCallback
import app.bill.ui.BillViewModel
import app.disposal.Optional2
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Observable

/*
 * The bill screen's streams under the names BillMainActivity reads them by. Each is a stream of the
 * bill use case ([BillViewModel.billUseCase]) whose value has the type the activity's renderer of
 * that stream (BillMainObserver, BillFabVisibilityUpdater) casts it to.
 */

/** The venue's title, shown as the message line above the bill (BillMainObserver kind 0). */
val BillViewModel.screenChanges: Observable<String>
    get() = billUseCase.locationEvents.map { location -> BillMainCallback(15).invoke(location) as String }

/** The table the order is served to, if any (first of BillMainObserver kind 2's pair). */
val BillViewModel.bill: Observable<Optional2<String>>
    get() = billUseCase.orderEvents.map { order: OrderV4 -> Optional2(order.deliveryLocation) }

/** The point-of-sale check id of the order, if any (second of BillMainObserver kind 2's pair). */
val BillViewModel.splitItems: Observable<Optional2<String>>
    get() = billUseCase.orderEvents.map { order: OrderV4 -> Optional2(order.checkId) }

/** The tab's users that have not left it (BillMapper 12). */
val BillViewModel.totalAmount: Observable<Any>
    get() = billUseCase.discountState as Observable<Any>

/** The PIN others join the tab with; empty for orders other than tabs (BillMainCallback 29). */
val BillViewModel.paidAmount: Observable<Any>
    get() = billUseCase.giftCardState as Observable<Any>

/** The tab's passphrase; empty for orders other than tabs (BillMapper 11). */
val BillViewModel.remainingAmount: Observable<Any>
    get() = billUseCase.tipState as Observable<Any>

/** Whether a request of the bill is running (BillMainObserver kind 5 shows the loading dialog). */
val BillViewModel.errorMessages: Observable<Any>
    get() = billUseCase.progressState as Observable<Any>

/** The order's total, or 0.0 without totals: the action button that closes an empty tab shows only when it is 0.0. */
val BillViewModel.orderMessage: Observable<Any>
    get() = billUseCase.threeDSState as Observable<Any>
