package app.checkout.presenter

/** The time-slot handler's name for [PreOrderAction] (action 2 confirms the order again). */
typealias PresenterAction = PreOrderAction

/** The time-slot handler's name for [DisposableErrorCallback] (action 0 drops the pending chain on a journey error). */
typealias DisposableCallback = DisposableErrorCallback

/** Phone capture settings: whether the number is asked for on pre-orders (the only journey that asks). */
val com.dorvono.peppersdk.model.settings.CapturePhoneNumberOnOrderSettings.enabled: Boolean get() = enabledForPreOrder

/** The kind of an order adjustment (discount, charge, tip, award). */
val com.dorvono.peppersdk.model.order.OrderV4Adjustment.type get() = adjustmentType

/** The order's lines (the model keeps them as orderItems). */
val com.dorvono.peppersdk.model.order.OrderV4.items get() = orderItems

/** The order's discount total (the model keeps it as discounts). */
val com.dorvono.peppersdk.model.order.OrderTotals.discount get() = discounts
