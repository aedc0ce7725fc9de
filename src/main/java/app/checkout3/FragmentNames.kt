package app.checkout3

import app.base.BaseFragment
import app.base.BasePresenter

/** The screen's presenter, under the call form the shared callbacks use. */
fun <T : BasePresenter> BaseFragment<*, T, *>.presenter(): T = presenter

/** The order's lines (the model keeps them as orderItems). */
val com.dorvono.peppersdk.model.order.OrderV4.items get() = orderItems
