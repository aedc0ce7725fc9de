/*
 * Adapts one untyped callback to whichever RxJava functional interface a stream operator needs.
 * The integer kind chooses how the wrapped function is cast and what result type is expected. One
 * instance can serve as a Consumer, a one-, two-, three- or seven-argument Function or a
 * Predicate, depending only on which method the operator calls. Pairing a kind with the wrong type
 * of fn fails with ClassCastException when the callback runs, not when the adapter is built.
 */
package app.bill.ui

import android.widget.EditText
import android.widget.TextView
import app.basket2.BillMainCallback
import app.basket2.DispatchingFunction
import app.bill.journey.AwardSelection
import app.bill.journey.BillMapper
import app.bill.journey.BillStepHandler
import app.bill.journey.PaymentInputParams
import app.bill.journey.BillTotalsCombiner
import app.bill.journey.InputParamsHolder
import app.bill.mapping.BillPairFunction
import ordering.OrderOption
import app.bill.filter.MenuStateCombiner
import app.disposal.Optional2
import app.bill.journey.ActionFunction as OrderFlowFunction
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function7
import io.reactivex.functions.Predicate

class BillMainCallbackAdapter(
	@JvmField val kind: Int,
	@JvmField
  val fn: Any
) : Consumer<Any?>, Function<Any, Any>, Function3<Any, Any, Any, Any>,
  BiFunction<Any, Any, Any>,
  Predicate<Any>, Function7<Any, Any, Any, Any, Any, Any, Any, Any>
{
  /**
   * Kinds 0 and 3 route to a BillMainResultHandler and kinds 6, 11 and 19 to a BillStepHandler;
   * any other kind is treated as an action function, and the returned value is dropped.
   */
  override fun accept(p1: Any?) {
    when (kind) {
      0, 3 -> (fn as BillMainResultHandler).invoke(p1)
      6, 11, 19 -> (fn as BillStepHandler).invoke(p1)
      else -> (fn as OrderFlowFunction).invoke(p1)
    }
  }

  /**
   * Each cast on the result only checks the expected type and leaves the value unchanged; an
   * unlisted kind falls back to a BillStepHandler whose result must be a SingleSource.
   */
  override fun apply(p1: Any): Any {
    return when (kind) {
      20 -> (fn as BillMapper).invoke(p1) as CompletableSource
      27 -> (fn as BillStepHandler).invoke(p1) as SingleSource<*>
      25 -> (fn as OrderFlowFunction).invoke(p1) as SingleSource<*>
      23, 28 -> (fn as BillMapper).invoke(p1) as InputParamsHolder
      16 -> (fn as BillMapper).invoke(p1) as String
      14 -> (fn as BillMapper).invoke(p1) as ObservableSource<*>
      7 -> (fn as BillMainCallback).invoke(p1) as OrderOption
      8 -> (fn as BillStepHandler).invoke(p1) as CompletableSource
      13 -> (fn as BillStepHandler).invoke(p1) as List<*>
      12 -> (fn as BillMainCallback).invoke(p1) as Optional2<*>
      18 -> (fn as BillStepHandler).invoke(p1) as SingleSource<*>
      1 -> (fn as BillMainCallback).invoke(p1) as String
      else -> (fn as BillStepHandler).invoke(p1) as SingleSource<*>
    }
  }

  override fun apply(
    p1: Any,
    p2: Any,
    p3: Any,
    p4: Any,
    p5: Any,
    p6: Any,
    p7: Any
  ): Any {
    // Ignores kind: the seven-argument form always expects a BillTotalsCombiner that yields
    // PaymentInputParams.
    return (fn as BillTotalsCombiner).combine(p1, p2, p3, p4, p5, p6, p7) as PaymentInputParams
  }

  override fun apply(p1: Any, p2: Any): Any {
    return when (kind) {
      9 -> (fn as BillPairFunction).invoke(p1, p2) as Optional2<*>
      else -> (fn as BillPairFunction).invoke(p1, p2) as Optional2<*>
    }
  }

  override fun apply(p1: Any, p2: Any, p3: Any): Any {
    return when (kind) {
      // Kind 2 expects a Triple from the combiner; every other kind expects an AwardSelection.
      2 -> (fn as MenuStateCombiner).invoke(p1, p2, p3) as Triple<*, *, *>
      else -> (fn as MenuStateCombiner).invoke(p1, p2, p3) as AwardSelection
    }
  }

  override fun test(p1: Any): Boolean {
    val res1 = (fn as BillMapper).invoke(p1)
    // A non-Boolean result throws ClassCastException here, so a mapper used as a filter must
    // return Boolean.
    return res1 as Boolean
  }
}
