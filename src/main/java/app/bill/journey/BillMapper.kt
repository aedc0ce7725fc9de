/*
 * Holds many small one-argument functions for the bill journey and picks one by the integer id
 * given at construction. Each function casts its untyped input to the type it expects, so a wrong
 * input type fails with a ClassCastException. Results are returned as Any? and cast back by
 * callers such as DelegatingFunctionAdapter, which wraps instances for RxJava operators. Some ids
 * only log analytics events and return Unit.
 */
package app.bill.journey

import app.analytics.AnalyticsTracker as Analytics
import app.checkout.OrderInfo
import app.util.Optional
import app.order.OrderOption
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.dorvono.peppersdk.model.error.RestError
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.utils.OperationUtils.OperationError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableEmpty
import menu.product.CustomisableProduct

/**
 * Single-argument functions of the bill journey; [id] selects which one is applied.
 */
class BillMapper(
  val id: Int,
) : (Any?) -> Any? {

  constructor(viewModel: BillCheckoutViewModel) : this(6)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?): Any? {
    // Ids without their own branch fall to the last one, which, like id 28, is true only for a
    // count of 2 or more.
    return when (id) {
      0 -> {
        val observables = input as List<Observable<*>>
        // concatArray subscribes to the observables one at a time in list order and starts each
        // only when the one before completes; an empty list gives an observable that completes at
        // once.
        Observable.concatArray(*observables.toTypedArray())
      }
      1 -> input as Boolean
      2 -> (input as OrderV4).orderId
      3 -> {
        val error = input as Throwable
        // These errors complete the stream instead of failing it.
        if (error is RestError && error.statusCode == 404 ||
          error is OperationError && error.errorCode == "E-ORD-0021"
        ) {
          // The empty Completable completes at once with no error, so a 404 RestError or that
          // operation error code is treated as success downstream.
          CompletableEmpty.INSTANCE
        } else {
          // Any other throwable, including a RestError with another status, is sent on as a
          // failing Completable.
          Completable.error(error)
        }
      }
      4 -> {
        val triple = input as Triple<*, *, *>
        val params = triple.first as PaymentInputParams
        if (triple.second != null) throw ClassCastException()
        if (triple.third != null) throw ClassCastException()
        PaymentRequest(params)
      }
      5 -> PaymentRequest(input as PaymentInputParams)
      6 -> {
        val pair = input as Pair<*, *>
        pair.first as PaymentInputParams
        throw ClassCastException()
      }
      7 -> (input as Pair<*, *>).first as OrderInfo
      8 -> {
        val info = input as OrderInfo
        // Sends the close-tab success event with the order's open flag as its parameter.
        Analytics.logEvent("Pay_Close_Tab_Success", Pair("is_order_open", info.order.isOpen))
        Unit
      }
      9 -> {
        // The message may be null; it is passed as the parameter value unchanged.
        Analytics.logEvent("Pay_Close_Tab_Error", Pair("Error", (input as Throwable).message))
        Unit
      }
      // True for any positive count; zero or a negative count gives false.
      10 -> (input as Int) > 0
      11 -> {
        val order = input as OrderV4
        // Only tab-scenario orders expose their passphrase; other orders give an Optional holding
        // null, never a null Optional.
        Optional(if (order.scenario == OrderOption.TAB) order.passphrase else null)
      }
      // Removed users are dropped; an order with no user list gives an empty list instead of null.
      12 -> (input as OrderV4).users?.filter { !it.isRemoved } ?: emptyList<Any>()
      13 -> {
        val totals = (input as OrderV4).totals
        // An order without totals counts as nothing to pay.
        totals?.total ?: 0.0
      }
      14 -> (input as CheckoutTotals).toPay
      15 -> !(input as Boolean)
      16 -> !(input as Boolean)
      17 -> (input as Location).id
      // Keeps only the items still to be paid.
      18 -> (input as List<SplittableOrderItem>).filter { !it.isPaid }
      19 -> (input as Int) > 0
      // Adds up the item prices; an empty list sums to zero.
      20 -> (input as List<SplittableOrderItem>).sumOf { it.price }
      21 -> (input as List<*>).isNotEmpty()
      22 -> Unit
      23 -> (input as CustomisableProduct).productId
      24 -> (input as CustomisableProduct).productId
      25 -> {
        if (input as Boolean) {
          Analytics.logEvent("PreOrder_Prod_Det_Variants_Picker_Open")
        } else {
          Analytics.logEvent("PreOrder_Prod_Det_Variants_Picker_Close")
        }
        Unit
      }
      // True only when the Optional holds a value.
      26 -> (input as Optional<*>).value != null
      27 -> (input as OrderV4).totals?.total ?: 0.0
      // Needs at least 2, so a count of 1 gives false here but true for id 10.
      28 -> (input as Int) > 1
      else -> (input as Int) > 1
    }
  }
}
