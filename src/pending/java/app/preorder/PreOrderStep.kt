/*
 * Dispatches on index to run one of many small pre-order journey steps against a shared use case,
 * each taking an untyped input and returning a value, Unit or an Rx source. Steps push results
 * into the use case's subjects (menu, gift cards, navigation, errors), build time-slot and
 * category lists, and map errors into journey errors. One step builds an order request and submits
 * it, and the result then passes through polling, tracking and result mapping. Each branch casts
 * its input directly, so the input's runtime type must match the index or a ClassCastException
 * follows.
 */
package app.preorder

import app.checkout.CheckoutStep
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
import app.result.OrderResultStep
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
 * Holds only the use case and a fixed index, and that index picks the same branch on every call.
 */
class PreOrderStep(val useCase: PreOrderUseCaseImpl, val index: Int) : (Any?) -> Any? {
	override fun invoke(input: Any?): Any? {
		return when (index) {
			0 -> {
				val canApplyGiftCard = input as Boolean
				when {
					// When gift cards cannot be applied, an empty list is returned and no apply
					// attempt is made; otherwise there is one Observable per suggested id.
					!canApplyGiftCard -> listOf<Observable<Boolean>>()
					// Emits true once a gift card is applied, false if applying it failed
					else -> useCase.giftCardSuggestionsManager.get().state.giftCardIds.value
						.map { id ->
							val onError = GiftCardStep(useCase, id, 0)
							// The apply call is a Completable, so andThen emits true only after it
							// completes. Any error first reaches that id's GiftCardStep and then
							// becomes a false emission, so one failing card does not error the
							// other observables.
							useCase.applyGiftCard(id, false)
								.andThen(Observable.just(true))
								.doOnError { onError(it) }
								.onErrorResumeNext(
									Observable.just(false)
								)
						}
				}
			}
			
			1 -> {
				val menu = input as MenuV4
				useCase.menuSubject.onNext(menu)
				Unit
			}
			
			// The input is ignored, and an empty MenuV4 is published so that menuSubject
			// subscribers still receive a value.
			2 -> {
				useCase.menuSubject.onNext(MenuV4())
				Unit
			}
			
			3 -> {
				val slots = input as List<*>
				when {
					// An empty list becomes a failed Single carrying the localized no-slot message
					// rather than an empty choice; e.g. [] gives an error, and [a, b] gives a
					// Single of [a, b].
					slots.isEmpty() -> Single
						.error(RuntimeException(useCase.resourceManager.getString(R.string.error_time_slot_none)))
					else -> Single.just(slots)
				}
			}
			
			4 -> {
				val error = input as Throwable
				
				when {
					// A RestError with status 422 becomes the order-limit fatal error. Any other
					// error uses its own message, or the generic string when that message is null.
					// Both cases only emit to errorEvents and never fail the stream.
					error is RestError && error.statusCode == 422 -> {
						val errorMessage = useCase
							.resourceManager
							.getString(R.string.order_limit_reached)
						
						useCase.errorEvents.onNext(JourneyError.FatalError(errorMessage, error))
					}
					
					else -> {
						val errorMessage = error.message ?: useCase
							.resourceManager
							.getString(R.string.an_error_occurred)
						
						useCase.errorEvents.onNext(JourneyError.FatalError(errorMessage, error))
					}
				}
				
				Unit
			}
			
			5 -> {
				val timeSlots = input as List<TimeSlotModel>
				
				// The comparison with true treats missing settings the same as pre-order being
				// off, which yields just DEFAULT.
				val supportsPreOrder = useCase
					.configDataManager
					.currentSettings()
					?.preOrderEnabled == true
				
				when {
					// Order of the result: NOW first when the store is open for ordering, then
					// each available slot in input order, and DEFAULT only if nothing was added.
					// E.g. a closed store with two available slots gives [slot1, slot2], and a
					// closed store with none gives [DEFAULT].
					supportsPreOrder -> buildList<TimeSlot> {
						if (useCase.isOpenForOrdering()) add(TimeSlot.NOW)
						
						for (item in timeSlots.filter { it.available }) {
							// Each slot's Dates are copied into fresh Calendars in the default
							// time zone.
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
			
			6 -> {
				val items = input as List<GiftCardDataResponse>
				useCase.giftCardsSubject.onNext(items)
				Unit
			}
			
			7 -> {
				val response = input as GiftCardDataResponse
				
				when {
					// This is an exact comparison with 0.0, so any other balance, including a
					// negative one, is wrapped in Some and published before the Completable
					// completes.
					response.balance == 0.0 -> Completable.error(JourneyError.GiftCardZeroBalanceError())
					else -> {
						useCase.giftCardSubject.onNext(
							Some(response)
						)
						
						Completable.complete()
					}
				}
			}
			
			8 -> {
				val error = input as Throwable
				// Unlike index 4, the error here fails the returned Completable as a GeneralError
				// instead of going to errorEvents.
				val errorMessage = error.message ?: useCase
					.resourceManager
					.getString(R.string.an_error_occurred)
				
				Completable.error(
					JourneyError.GeneralError(errorMessage, error)
				)
			}
			
			9 -> {
				val state = input as ItemState
				
				// Republishes the state with its fourth field forced to true, carrying the other
				// three fields over unchanged.
				useCase.navigationSubject.onNext(
					ItemState(
						state.triggerProduct,
						state.recommendation,
						state.selectedProduct,
						true
					)
				)
				
				Unit
			}
			
			// This has the same effect as index 6: the list becomes giftCardsSubject's latest
			// value.
			10 -> {
				val giftCards = input as List<GiftCardDataResponse>
				useCase.giftCardsSubject.onNext(giftCards)
				Unit
			}
			
			11 -> {
				val (first, second, third) = input as Triple<*, *, *>
				val checkout = first as PreOrderCheckout
				// The second and third components are always null
				second as Void?
				third as Void?
				
				// A card-on-file payment is added unless nothing is left to pay and other payments exist
				val paymentAmount = checkout.paymentAmount
				val existingPayments = checkout.paymentBlocks
				val payment = when {
					paymentAmount == 0.0 && !existingPayments.isNullOrEmpty() -> null
					
					else -> OrderPaymentBlock("CARD_ON_FILE", checkout.paymentAmount, null, null, null)
				}
				
				// E.g. amount 0.0 with one existing block gives just that block; 12.5 with none
				// gives one CARD_ON_FILE block of 12.5; and 0.0 with none still gives a
				// CARD_ON_FILE block of 0.0.
				val allPayments = when {
					existingPayments.isNullOrEmpty() -> listOfNotNull(payment)
					payment != null -> existingPayments + payment
					else -> existingPayments
				}
				
				val repository = useCase.orderRepository
				val nonce = checkout.nonce
				// A TIP adjustment comes first, and only when the tip is above zero; the
				// checkout's own adjustments follow in their order.
				val adjustments = buildList<OrderRequestAdjustment> {
					val tip = checkout.tip
					if (tip > 0.0) {
						val item = OrderRequestAdjustment(null, null, AdjustmentType.TIP, tip)
						
						add(item)
					}
					
					val extraAdjustments = checkout.adjustments
					when {
						extraAdjustments.isNullOrEmpty() -> Unit
						else -> addAll(extraAdjustments)
					}
				}
				// A card id that is not a whole number becomes null instead of throwing.
				val cardId = checkout.cardId?.toLongOrNull()
				
				val client = repository.client
				val service = client.createService(OrderService::class.java)
				val slotStart = checkout.slotStart
				val slotEnd = checkout.slotEnd
				// A slot is sent only when both ends are set, so a single missing end sends no
				// slot at all.
				val slot = if (slotStart != null && slotEnd != null) OrderTimeSlot(slotStart, slotEnd) else null
				
				val request = CreateOrderOC2Request(
					checkout.orderType,
					checkout.locationId,
					checkout.items,
					adjustments,
					allPayments,
					checkout.reference,
					checkout.note,
					cardId,
					false,
					slot
				)
				
				val poller = OperationPoller(client::getOperationResult, OrderLoader(client::getOrder))
				val errorMapper = FlowStep(9)
				val successTracker = NonceTracker(nonce, 0)
				val errorTracker = NonceTracker(nonce, 1)
				val checkoutStep = CheckoutStep(checkout.orderType, 21, repository)
				val tracker = repository.tracker
				val resultMapper = OrderResultStep(checkout, 15, allPayments)
				val errorHandler = OrderResultStep(useCase, 16, checkout)
				
				// Order matters here. createOrder and the poller run on the io scheduler, and
				// results arrive on the main thread. A failure from either is replaced by the
				// Single that FlowStep(9) returns, before the nonce trackers see it. Both trackers
				// share the request's nonce, and the checkout step runs only on success. Finally,
				// errors that are still left are turned into the step's result by errorHandler.
				service.createOrder(nonce, request)
					.flatMap { poller(it) }
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.onErrorResumeNext { errorMapper(it) }
					.doOnSuccess { successTracker(it) }
					.doOnError { errorTracker(it) }
					.doOnSuccess { checkoutStep(it) }
					.compose(Tracker.transformer(null))
					.compose(TrackingTransformer(tracker, true))
					.compose(FlowTransformer(17, "CREATE_ORDER"))
					.map { resultMapper(it) }
					.onErrorResumeNext { errorHandler(it) }
			}
			
			12 -> {
				useCase.giftCardsSubject.onNext(emptyList())
				Unit
			}
			
			13 -> {
				val error = input as Throwable
				// The error is handed to emitError and nothing flows back into the stream.
				useCase.emitError(error)
				Unit
			}
			
			14 -> {
				val option = input as OrderOption
				
				when (option) {
					// Only PREORDER creates the checkout; every other option runs PreOrderAction 3
					// as the Completable's action.
					OrderOption.PREORDER -> useCase.createCheckout(true)
					else -> Completable.fromAction(PreOrderAction(useCase, 3))
				}
			}
			
			else -> {
				// Every index not matched above, including negatives and values above 14, takes
				// this branch and expects a Pair of menu parts and a MenuV4.
				val (first, second) = input as Pair<*, *>
				val entries = first as List<MenuCategory>
				val menu = second as MenuV4
				
				// Groups are used only when groupsEnabled is explicitly true; null settings fall
				// through to the single-category path.
				val isGroupEnabled = useCase
					.configDataManager
					.currentSettings()
					?.appSettings
					?.groupsEnabled == true
				
				when {
					isGroupEnabled -> {
						val defaultSize = DisplaySize.SMALL
						// If two entries share a category id, the later one wins.
						val entriesById = entries.associateBy { it.category.id }
						
						// buildMap keeps insertion order, so groups appear in MenuComparator(1)
						// order. When categoryGroups is null, the result is an empty map.
						buildMap<String, ProductCategory> {
							val categoryGroups = menu.categoryGroups
							
							if (categoryGroups != null) {
								for ((groupId, group) in categoryGroups.toList().sortedWith(MenuComparator(1))) {
									// Only groups with at least one non-empty category are kept
									val containsItems = group.productIds.any { id ->
										val entry = entriesById[id]
										// An id with no matching entry, or an entry with an empty
										// products list, does not count toward keeping the group.
										entry != null && entry.products.isNotEmpty()
									}
									
									if (containsItems) {
										// A missing size counts as SMALL, which is visible and not
										// large. E.g. LARGE gives showLarge true and visible true,
										// while HIDDEN gives false for both.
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
						// All category ids go into one visible, non-large category under the
						// empty-string key, in entry order, and categories with no products are
						// kept.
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
	}
}
