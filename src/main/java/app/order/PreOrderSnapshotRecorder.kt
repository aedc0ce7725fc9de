package app.order

import app.preorder.PreOrderSnapshot
import app.preorder.PreOrderTimeSlots
import com.dorvono.peppersdk.model.order.OrderV4
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

/**
 * Success step of a pre-order's basket calculation (OrderFetcher; it was branch 13 of the merged
 * OrderFlowFunction): the use case keeps a snapshot of the calculated order with the [timeSlots]
 * it was made for and the time it was taken.
 */
class PreOrderSnapshotRecorder(
    @JvmField val useCase: PreOrderUseCase,
    @JvmField val timeSlots: PreOrderTimeSlots,
) : (Any?) -> Any? {

    override fun invoke(order: Any?): Any? {
        val currentTimeMillis = System.currentTimeMillis()
        useCase.lastOrderSnapshot = PreOrderSnapshot(
            timeSlots.slots, timeSlots.startDate, timeSlots.endDate,
            currentTimeMillis,
            order as OrderV4)
        return Unit
    }
}
