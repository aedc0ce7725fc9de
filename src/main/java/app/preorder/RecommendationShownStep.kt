/*
 * Marks a recommendation as handled by pushing a copy of its item state onto the use case's
 * navigation subject, with the product fields kept and only the last flag changed.
 */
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
 * Re-emits a recommendation's item state marked as handled: the menu presenter runs it on each
 * state the journey navigates to.
 */
class RecommendationShownStep(val useCase: PreOrderUseCaseImpl) : (Any?) -> Any? {
	/**
	 * Subscribers of navigationSubject get the new state synchronously, inside this call, before
	 * the step returns.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? = run {
			// An input that is not an ItemState, including null, fails this cast with an exception
			// before anything is emitted.
			val state = input as ItemState
			
			// The same state is re-emitted with its last flag set to true.
			useCase.navigationSubject.onNext(
				ItemState(
					state.triggerProduct,
					state.recommendation,
					state.selectedProduct,
					true
				)
			)
			
			// The step yields Unit, not the new state, so callers see the change only through
			// navigationSubject.
			Unit
	}
}
