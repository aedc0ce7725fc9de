package account.support

import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.OrderV4Adjustment
import com.dorvono.peppersdk.model.order.OrderV4Item
import com.dorvono.peppersdk.model.order.OrderV4Payment
import payment.PaymentType

// The order calculator's names for members of the order model.

/** The order's lines ("orderItems"). */
internal val OrderV4.items: List<OrderV4Item>? get() = orderItems

/** Whether the payment was withdrawn ("deleted"). */
internal val OrderV4Payment.deleted: Boolean get() = isDeleted

/** How the payment was made ("type"). */
internal val OrderV4Payment.type: PaymentType get() = paymentType

/** The adjustment's id, the key of its order line. */
internal val OrderV4Adjustment.adjustmentId: String get() = id
