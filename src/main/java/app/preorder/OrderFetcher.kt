/*
 * Works as a one-argument function with two modes chosen by kind. Kind 0 maps a BillInput to a
 * Maybe of a priced OrderV4. For order-to-table journeys or empty baskets it builds a local
 * placeholder order; otherwise it reuses a recent cached calculation when possible, or asks the
 * orders API to calculate the basket and records the result as a snapshot. Any other kind maps a
 * location id to a Single list of time slots, which is empty when time slots are disabled or the
 * request fails. The useCache flag means cache reuse in kind 0 and whether a progress dialog is
 * shown in the other kind.
 */
package app.preorder

import api.OrdersApi
import api.TimeSlotsApi
import app.checkin.DispatchingCallback
import app.checkout3.ErrorMapper
import app.order.PreOrderSnapshotRecorder
import com.elnono.tenants.tenantname.R
import ordering.OrderOption
import app.util2.StringUtils2
import app.versioning.LambdaAdapter
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.dorvono.peppersdk.model.order.OrderCalculationRequest
import com.dorvono.peppersdk.model.order.OrderTimeSlot
import com.dorvono.peppersdk.model.order.OrderTotals
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.timeslot.TimeSlotModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class OrderFetcher(
    val useCase: PreOrderUseCase,
    private val useCache: Boolean,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(t1: Any?): Any? {
        val cache = useCache
        return when (kind) {
            0 -> {
                val data = t1 as BillInput
                val locationId = data.locationId
                // Order-to-table takes precedence over the basket check, so a table order is built
                // locally from presetItems even when items are present, and no network call is
                // made.
                if (useCase.isOrderToTable()) {
                    Maybe.just(
                        OrderV4(
                            UUID.randomUUID().toString(), null, locationId!!, null, OrderOption.ORDER_TO_TABLE, false,
                            null, null, null, null, data.presetItems, null, Date(), null, OrderTotals(),
                            null, null, null, null, null, 0, null, null
                        )
                    )
                } else if (data.items.isEmpty()) {
                    // An empty basket yields a zero-total order of the requested orderType without
                    // calling the server; orderType and locationId must be non-null here or !!
                    // throws.
                    Maybe.just(
                        OrderV4(
                            UUID.randomUUID().toString(), null, locationId!!, null, data.orderType!!, false,
                            null, null, null, null, emptyList(), null, Date(), null, OrderTotals(),
                            null, null, null, null, null, 0, null, null
                        )
                    )
                } else {
                    val items = data.items
                    val journey = useCase.journeyState
                    val slotEnd = data.slotEnd
                    val slotStart = data.slotStart
                    // Reuse the cached calculation for up to five minutes when basket and slot are unchanged
                    (if (cache && journey != null && System.currentTimeMillis() - journey.cachedAt < TimeUnit.MINUTES.toMillis(
                            5
                        ) && StringUtils2.sameItems(journey.cachedItems, items) && journey.slotStart == slotStart && journey.slotEnd == slotEnd
                    ) {
                        Single.just(journey.cachedResult)
                    } else {
                        val tenantId = useCase.configDataManager.getTenantId()
                        val tableName = useCase.tableName
                        // The progress dialog is created only on the network path and handed to
                        // the error transformer below.
                        val dialog = useCase.loadingManager.createDialog(R.string.progress_table)
                        val repository = useCase.sdkHelper
                        // A non-numeric table name such as "A5" gives a null table id, while "12"
                        // gives 12.
                        val tableId = tableName?.toLongOrNull()
                        val ordersApi = repository.apiClient.createApi(OrdersApi::class.java)
                        // The slot is sent only when both bounds are set; a half-filled slot is
                        // dropped.
                        val slot = if (slotStart != null && slotEnd != null) OrderTimeSlot(slotStart, slotEnd) else null
                        val calculation = ordersApi.calculateBasket(
                            tenantId,
                            locationId!!,
                            OrderCalculationRequest(data.orderType!!, items, useCase.couponAdjustments, tableId, data.details, slot)
                        )
                        val observed = calculation.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        val resumed = SingleResumeNext(observed, LambdaAdapter(13, DispatchingCallback(9)) as Function<Throwable, SingleSource<OrderV4>>)
                        val composed = resumed.compose(ErrorMapper.retryTransformer(useCase.rxUtils))
                            .compose(ErrorMapper.errorTransformFunction(dialog))
                        // On success, the calculated result is recorded as a snapshot with this
                        // BillInput.
                        PreOrderSnapshotRecorder(useCase, data).let { recorder -> composed.doOnSuccess { recorder(it) } }
                    }).toMaybe()
                }
            }

            else -> {
                val locationId = t1 as String
                (if (useCase.configDataManager.isTimeslotsEnabled) {
                    val tenantId = useCase.configDataManager.getTenantId()
                    val date = Date()
                    // Here useCache controls only whether a loading dialog is shown while the
                    // slots load.
                    val dialog = if (cache) useCase.loadingManager.createDialog(R.string.progress_order) else null
                    val repository = useCase.sdkHelper
                    val timeSlots = repository.apiClient.createApi(TimeSlotsApi::class.java)
                        .getTimeSlots(tenantId, locationId, date).map { it.items }
                    val observed = timeSlots.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val resumed = SingleResumeNext(observed, LambdaAdapter(13, DispatchingCallback(9)) as Function<Throwable, SingleSource<List<TimeSlotModel>>>)
                    val composed = resumed.compose(ErrorMapper.retryTransformer<List<TimeSlotModel>>(useCase.rxUtils))
                        .compose(ErrorMapper.errorTransformFunction(dialog))
                    // Fall back to no time slots on error
                    SingleResumeNext(composed, Functions.justFunction(Single.just(emptyList<TimeSlotModel>())))
                } else Single.just(emptyList<TimeSlotModel>()))
            }
        }
    }
}
