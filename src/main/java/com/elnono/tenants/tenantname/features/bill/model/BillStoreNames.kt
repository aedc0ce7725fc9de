package com.elnono.tenants.tenantname.features.bill.model

import app.analytics.DialogFactory
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.tasks2.getOrder as fetchOrderFromApi
import app.ui.dialog.MessageDialog
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderV4

/*
 * The stores the bill use case works with, under the names its steps call them by.
 */

/** The order the guest's bill session keeps (the current tab), if any. */
fun PepperPreferences.getStoredOrder(): OrderV4? = getCurrentTabOrder()

/** Keeps [order] as the guest's current tab; null forgets it. */
fun PepperPreferences.saveOrder(order: OrderV4?) = setCurrentTabOrder(order)

/** The gift card's number. */
val GiftCardDataResponse.cardNumber: String get() = giftCardNumber

/** A loading dialog showing [message]. */
fun DialogFactory.createLoadingDialog(message: Int): MessageDialog = createDialog(message)

/** The order with [orderId] as the backend has it now. */
fun AppRepository.getOrder(orderId: String) = pepperSdk.fetchOrderFromApi(orderId)

/** The venue with [locationId]; [dialog] shows while it loads. */
fun AppRepository.getLocation(locationId: String, dialog: MessageDialog?) = fetchLocation(locationId, dialog)

/** The order's items; null when it has none. */
val OrderV4.items get() = orderItems
