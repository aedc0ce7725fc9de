package preorder

import app.basket2.TimeSlot
import app.util.OptionalValue
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

/**
 * Keeps the journey's time-slot selection in step with newly loaded [slots] (PreOrderUseCase runs
 * it after each time-slot refresh).
 */
class DefaultSlotSelection(val useCase: PreOrderUseCase) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val slots = value as List<TimeSlot>
        val selected = useCase.selectedTimeSlot
        val current = selected.value
        // With no selection, the first slot is chosen. An empty slot list leaves the
        // selection unset.
        if ((current?.value as TimeSlot?) == null) {
            val first = slots.getOrNull(0)
            if (first != null) {
                selected.onNext(OptionalValue(first))
            }
        } else if (slots.size == 1 && slots.getOrNull(0) == TimeSlot.UNAVAILABLE) {
            selected.onNext(OptionalValue(slots.getOrNull(0)))
        }
        return Unit
    }
}
