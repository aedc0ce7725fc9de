/*
 * Implements one Function1 whose behaviour is fixed by the integer kind given at construction.
 * Each branch casts the incoming value to the type it expects. It then either pushes the value
 * into one of useCase's subjects and returns Unit, or builds and returns a value or Rx source from
 * useCase's managers. Branches share no state of their own: all state lives in useCase. If an
 * instance is wired to a stream of a different type, the cast throws ClassCastException.
 */
package app.bill.journey

import api.OrdersApi
import app.analytics.DialogFactory
import app.anchor.StringCallable
import app.bill.ui.BillMainCallbackAdapter
import app.checkin.ResultMapper
import app.checkout.OrderInfo
import app.checkout3.ErrorMapper
import app.math.CommonUtils
import com.elnono.tenants.tenantname.R
import kotlin.Pair
import kotlin.Unit
import app.disposal.Optional2
import kotlin.jvm.functions.Function1
import app.order.GiftCardZeroBalanceRecorder
import ordering.AdjustmentType
import ordering.OrderOption
import app.rx.RxFunctionAdapter
import app.text.StringUtils2
import com.elnono.base.data.errors.NoInternetException
import com.elnono.base.data.errors.RetryCanceledException
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.GetOrderCheckoutInfo
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.OrderRequestAdjustment
import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

/**
 * Handles one of the bill journey's Rx callbacks, selected by [kind].
 */
class BillStepHandler(
    val useCase: BillCheckoutViewModel,
    val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * Side-effect branches return Unit so the handler can serve as a consumer; the other branches
   * return their result so it can serve as a mapping function.
   */
  override fun invoke(value: Any?): Any? {
    val unit = Unit
    when (kind) {
      0 -> {
        val error = value as Throwable
          // When the message is null, a string resource is used instead, so the FatalError always
          // carries text.
          useCase.checkoutSubject.onNext(
              BillUseCase.JourneyError.FatalError(
                  error.message ?: useCase.resourceManager.getString(2131952346),
                  error,
              ),
          )
        return unit
      }
      1 -> {
        val option = value as OrderOption
          return useCase.tipManager.get().applyTenantType(option)
      }
      2 -> {
        val canApplyGiftCards = value as Boolean
          // When gift cards cannot be applied, the result is an empty list and nothing is applied.
          val result = if (canApplyGiftCards) {
            val giftCardIds = useCase.giftCardSuggestionsManager.get().historyFlow.value
            // Capacity is preset to the id count; the list holds exactly one source per id, in the
            // history's order.
            val arrayList = ArrayList<Any>(giftCardIds.size)
            for (giftCardId in giftCardIds) {
              // Emits true once the gift card is applied, false if applying it failed
              arrayList.add(
                  useCase.applyGiftCard(giftCardId, false)
                      .andThen(Observable.just(true))
                      .doOnError(BillMainCallbackAdapter(24, GiftCardZeroBalanceRecorder(useCase, giftCardId)))
                      .onErrorResumeNext(Observable.just(false)),
              )
            }
            arrayList
          } else {
            emptyList<Any>()
          }
          return result
      }
      3 -> {
        val input = value as AwardSelection
          // Only one of the two selection casts can match. The other leaves its derived field
          // null, so the request carries either parts or item ids, or neither.
          val mainViewModel = input.selection as? PercentageSelection
          val tableNumber = mainViewModel?.let { vm -> vm.parts }
          val presenter = input.selection as? ItemIdsSelection
          val items = presenter?.let { p -> p.itemIds }
          // With no award, adjustments stay null; otherwise the request carries a single DISCOUNT
          // adjustment built from the award's id and quantity.
          val adjustments = input.award?.let { award ->
            (listOf(
                OrderRequestAdjustment(award.awardId, award.quantity, AdjustmentType.DISCOUNT, null),
            ))
          }
          val sdkHelper = useCase.sdkHelper
          // Item ids for which toLongOrNull yields null are dropped by mapNotNull. For example,
          // ["12", "x"] is sent as [12].
          return (sdkHelper.apiClient.create(OrdersApi::class.java) as OrdersApi)
              .checkoutOrder(
                  input.orderId,
                  GetOrderCheckoutInfo(
                      adjustments,
                      tableNumber,
                      items?.mapNotNull { StringUtils2.toLongOrNull(it) },
                  ),
              )
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .onErrorResumeNext(RxFunctionAdapter(13, ResultMapper(9)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<OrderV4>>)
              .compose(ErrorMapper.completableRetryOf<OrderV4>(sdkHelper.rxUtils))
              .compose(ErrorMapper.dialogTransformer<OrderV4>(null))
      }
      4 -> {
        val order = value as OrderV4
          // pendingActionSubject receives the order before orderSubject does.
          useCase.pendingActionSubject.onNext(order)
          useCase.orderSubject.onNext(order)
        return unit
      }
      5 -> {
        val params = value as PaymentInputParams
          // The payment gateway supports no payment method on this path
          useCase.threeDSAuthManager.get()
          // The source always errors, so the map function never runs.
          return Single.error<Any>(IllegalArgumentException("Unsupported Payment Method"))
              .map(DelegatingFunctionAdapter(MultiTapData(params, 0), 1))
      }
      6 -> {
        val params = value as PaymentInputParams
          // Each payment result is mapped together with the original params.
          return useCase.googlePayManager.get().requestPayment(params.request).map(DelegatingFunctionAdapter(MultiTapData(params, 2), 12))
      }
      7 -> {
        val response = value as GiftCardDataResponse
          // The check is an exact comparison with 0.0. A balance of 0.0 fails with
          // GiftCardZeroBalanceError; any other balance, such as 5.0, selects the card and
          // completes.
          return if (response.balance == 0.0) {
              Completable.error(BillUseCase.JourneyError.GiftCardZeroBalanceError())
            } else {
              useCase.selectedGiftCardSubject.onNext(Optional2(response))
              Completable.complete()
            }
      }
      8 -> {
        val pair = value as Pair<*, *>
          val it = pair.first as OrderInfo
          val booleanValue = pair.second as Boolean
          val order = it.order
          // Pairs of this shape come from kind 10, where true means another user's open tab
          // finished polling. In that case the journey is signalled ready and the session is
          // ended.
          if (booleanValue) {
            useCase.signalReady()
            // When sessionEndedSubject is null, the completion is skipped.
            useCase.sessionEndedSubject?.onComplete()
          } else if (!useCase.itemUtils.isComplete(order)) {
            useCase.signalReady()
          }
          useCase.orderSubject.onNext(order)
        return unit
      }
      9 -> {
        val error = value as Throwable
          // Only a canceled retry whose cause was NoInternetException clears the gift card cache.
          // Every other error is ignored and is not rethrown.
          if (error is RetryCanceledException && error.originalError is NoInternetException) {
            useCase.giftCardCache.clear()
          }
        return unit
      }
      10 -> {
        val orderInfo = value as OrderInfo
          val order = orderInfo.order
          // Only an open TAB order whose primaryUserId differs from the stored user id waits for
          // pollOperationResult(null), then emits true. Your own tab, or a closed or non-tab
          // order, emits false at once.
          return if (order.scenario == OrderOption.TAB && order.isOpen) {
            val currentUserId = useCase.storageHelper.userId()
            if (order.primaryUserId != currentUserId) {
              useCase.pollOperationResult(null).toSingleDefault(Pair(orderInfo, true))
            } else {
              Single.just(Pair(orderInfo, false))
            }
          } else {
            Single.just(Pair(orderInfo, false))
          }
      }
      11 -> {
        val error = value as Throwable
          // Unlike kinds 0, 13 and 15, the error is returned as a failed Completable wrapped in
          // GeneralError, not pushed to checkoutSubject.
          return Completable.error(
              BillUseCase.JourneyError.GeneralError(
                  error.message ?: useCase.resourceManager.getString(2131952346),
                  error,
              ),
          )
      }
      12 -> {
        useCase.onOrderUpdated(value as OrderV4)
        return unit
      }
      13 -> {
        val error = value as Throwable
          // Same handling as kind 0, with a different fallback string resource.
          useCase.checkoutSubject.onNext(
              BillUseCase.JourneyError.FatalError(
                  error.message ?: useCase.resourceManager.getString(2131952370),
                  error,
              ),
          )
        return unit
      }
      14 -> {
        useCase.locationSubject.onNext(value as Location)
        return unit
      }
      15 -> {
        val error = value as Throwable
          useCase.checkoutSubject.onNext(
              BillUseCase.JourneyError.FatalError(
                  error.message ?: useCase.resourceManager.getString(2131952353),
                  error,
              ),
          )
        return unit
      }
      16 -> {
        val order = value as OrderV4
          return useCase.itemUtils.checkOrder(order)
      }
      17 -> {
        val order = value as OrderV4
          return useCase.itemUtils.isComplete(order)
      }
      18 -> {
          (useCase.sessionEndedSubject ?: return unit).onComplete()
        return unit
      }
      19 -> {
        val order = value as OrderV4
          return useCase.itemUtils.isComplete(order)
      }
      20 -> {
          (useCase.sessionEndedSubject ?: return unit).onComplete()
        return unit
      }
      21 -> {
        val location = value as Location
          val configLoad = useCase.configDataManager.fetchConfig(location.id)
          // The disposable from fetchConfig is added to useCase.disposables so it is disposed
          // together with them. The Completable becomes a Single that emits StringCallable(1)'s
          // value, while a progress dialog is shown.
          useCase.disposables += configLoad.second as Disposable
          return (configLoad.first as Completable).toSingle(StringCallable(1)).compose(
              ErrorMapper.dialogTransformer(
                  useCase.loadingManager.createDialog(R.string.progress_marketing),
              ),
          )
      }
      22 -> {
        // Once initSignal has completed, further onComplete calls have no effect.
        useCase.initSignal.onComplete()
        return unit
      }
      else -> {
        // Every kind not matched above, including negative values, treats the value as an order
        // and emits it.
        val order = value as OrderV4
          useCase.orderSubject.onNext(order)
        return unit
      }
    }
  }
}
