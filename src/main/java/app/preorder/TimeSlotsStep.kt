package app.preorder

import app.common.Some
import app.display.DisplaySize
import app.flow.FlowStep
import app.flow.FlowTransformer
import app.flow.OperationPoller
import app.basket2.MenuPart as MenuCategory
import app.menu.MenuComparator
import app.basket2.TimeSlot
import app.monitoring.TrackingTransformer
import ordering.AdjustmentType
import ordering.OrderOption
import app.orderstatus.OrderLoader
import app.service.OrderService
import app.tracking.NonceTracker
import app.tracking.Tracker
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase.JourneyError
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCaseImpl
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.menu.MenuV4
import com.dorvono.peppersdk.model.order.CreateOrderOC2Request
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderPaymentBlock
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderTimeSlot
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import app.tasks2.getOperationResult
import app.tasks2.getOrder

/**
 * The journey's time slots as the picker offers them, from the location's slots (List<TimeSlotModel>):
 * PreOrderUseCase.refreshTimeSlots runs it on each load.
 */
class TimeSlotsStep(val useCase: PreOrderUseCaseImpl) : (Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? = run {
			val timeSlots = input as List<TimeSlotModel>
			
			val supportsPreOrder = useCase
				.configDataManager
				.currentSettings()
				?.preOrderEnabled == true
			
			// The result is never empty: DEFAULT fills in when pre-ordering is off or no slot
			// qualifies.
			when {
				supportsPreOrder -> buildList<TimeSlot> {
					// NOW is offered only while ordering is open, and it always comes before
					// the timed slots.
					if (useCase.isOpenForOrdering()) add(TimeSlot.NOW)
					
					// Unavailable slots are dropped; each kept slot is copied into fresh
					// Calendar instances.
					for (item in timeSlots.filter { it.available }) {
						val slotStart = Calendar.getInstance()
						slotStart.timeInMillis = item.start.time
						val slotEnd = Calendar.getInstance()
						slotEnd.timeInMillis = item.end.time
						
						val slot = TimeSlot(slotStart, slotEnd, 0)
						add(slot)
					}
					
					if (isEmpty()) add(TimeSlot.DEFAULT)
				}
				
				else -> listOf(TimeSlot.DEFAULT)
			}
	}
}
