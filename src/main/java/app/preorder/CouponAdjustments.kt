@file:JvmName("CouponAdjustments")

package app.preorder

import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import ordering.AdjustmentType

/**
 * The coupon code the guest applied at checkout (PreOrderUseCase.applyCoupon), as the order-level
 * DISCOUNT adjustment the basket calculation and the order carry; null without a code.
 */
val PreOrderUseCase.couponAdjustments: List<OrderRequestAdjustment>?
    get() = couponSubject.value?.value?.let { listOf(OrderRequestAdjustment(null, null, AdjustmentType.DISCOUNT, null, it)) }
