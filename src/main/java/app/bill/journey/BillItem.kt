package app.bill.journey

/**
 * One unit row of the split-by-item list, as the split presenter's streams carry it
 * (OrderFlowFunction kind 8 builds them; OrderActionFunction keeps the ones claimed by the user).
 */
typealias BillItem = SplittableOrderItem
