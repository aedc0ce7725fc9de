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
 * The menu's category groups, from its built parts and the MenuV4 (a Pair): PreOrderUseCase runs it
 * whenever a menu arrives.
 */
class MenuGroupsStep(val useCase: PreOrderUseCaseImpl) : (Any?) -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(input: Any?): Any? = run {
			val (first, second) = input as Pair<*, *>
			val entries = first as List<MenuCategory>
			val menu = second as MenuV4
			
			val isGroupEnabled = useCase
				.configDataManager
				.currentSettings()
				?.appSettings
				?.groupsEnabled == true
			
			when {
				isGroupEnabled -> {
					val defaultSize = DisplaySize.SMALL
					// A group's productIds are looked up against category ids.
					val entriesById = entries.associateBy { it.category.id }
					
					// buildMap keeps insertion order, so the map follows MenuComparator's
					// sort.
					buildMap<String, ProductCategory> {
						val categoryGroups = menu.categoryGroups
						
						if (categoryGroups != null) {
							for ((groupId, group) in categoryGroups.toList().sortedWith(MenuComparator(1))) {
								// Only groups with at least one non-empty category are kept
								val containsItems = group.productIds.any { id ->
									val entry = entriesById[id]
									entry != null && entry.products.isNotEmpty()
								}
								
								if (containsItems) {
									// A group without a size counts as SMALL. LARGE shows it
									// large, and HIDDEN keeps it but marks it invisible.
									val size = group.displaySize ?: defaultSize
									val showLarge = size == DisplaySize.LARGE
									val visible = size != DisplaySize.HIDDEN
									
									val category = ProductCategory(
										group.title,
										group.description,
										group.productIds,
										group.sortOrder,
										group.imageUrl,
										showLarge,
										visible
									)
									
									put(groupId, category)
								}
							}
						}
					}
				}
				
				else -> {
					// With groups off, one unnamed category under the "" key lists every
					// category id.
					val keys = entries.map { it.category.id }
					
					val category = ProductCategory(
						"",
						null,
						keys,
						0,
						null,
						false,
						true
					)
					
					mapOf("" to category)
				}
			}
	}
}
