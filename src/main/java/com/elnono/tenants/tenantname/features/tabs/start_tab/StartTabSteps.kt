package com.elnono.tenants.tenantname.features.tabs.start_tab

import android.app.Dialog
import app.checkout3.ErrorMapper
import app.storage.AppRepository
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.SingleTransformer

/*
 * The steps opening and joining a tab take on the repository and the error handling, under the
 * names OpenOrDranoLioPresenter calls them by.
 */

/** A tab just opened here becomes the current tab: it is stored and an OrderEvent is posted. */
fun AppRepository.onTabOpened(order: OrderV4) = cacheOrder(order)

/** A friend's tab joined by PIN becomes the current tab, as an opened one does. */
fun AppRepository.onTabJoined(order: OrderV4) = cacheOrder(order)

/** Shows [dialog] while the request runs and hides it when it ends ([ErrorMapper.dialogTransformer]). */
fun <T : Any> ErrorMapper.dialogTransformer(dialog: Dialog?): SingleTransformer<T, T> =
    ErrorMapper.dialogTransformer(dialog)
