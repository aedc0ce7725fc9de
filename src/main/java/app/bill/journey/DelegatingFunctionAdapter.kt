/*
 * Lets one class stand in for several RxJava functional interfaces and forwards each call to the
 * wrapped Kotlin function. The id chosen at construction decides which type the delegate is cast
 * to and which type its result is cast to, so an id paired with a delegate of another class fails
 * with a ClassCastException when it is called. The five-argument apply always builds
 * CheckoutTotals, the two-argument apply always calls BillCombiner, and test always reads a
 * Boolean from a BillMapper. Only accept and the one-argument apply branch on the id.
 */
package app.bill.journey

import app.bill.journey.ActionFunction
import app.checkout.OrderInfo
import app.checkout.presenter.OrderLinesBuilder
import app.util.Optional
import app.bill.journey.ActionFunction as OrderFlowFunction
import app.single.SingleFunction
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate

/**
 * Adapts the Kotlin functions of the bill journey to RxJava's functional interfaces;
 * [id] selects how [delegate] is called and what its result is cast to.
 */
class DelegatingFunctionAdapter(
  val delegate: kotlin.Function<*>,
  val id: Int,
) : Function<Any, Any>,
  Consumer<Any>,
  BiFunction<Any, Any, Any>,
  Function5<Any, Any, Any, Any, Any, Any>,
  Predicate<Any> {

  /**
   * Expects an OrderLinesBuilder delegate; if its result is not a CheckoutTotals, the cast throws.
   */
  override fun apply(
    t1: Any,
    t2: Any,
    t3: Any,
    t4: Any,
    t5: Any,
  ): Any {
    return (delegate as OrderLinesBuilder).invoke(t1, t2, t3, t4, t5) as CheckoutTotals
  }

  /**
   * The delegate's result is discarded, so only its side effects, such as analytics logging,
   * matter here.
   */
  override fun accept(t: Any) {
    when (id) {
      2 -> (delegate as BillHandler).invoke(t)
      3 -> (delegate as BillHandler).invoke(t)
      8 -> (delegate as PaymentStepMapper).invoke(t)
      9 -> (delegate as BillMapper).invoke(t)
      10 -> (delegate as BillMapper).invoke(t)
      14 -> (delegate as BillHandler).invoke(t)
      15 -> (delegate as BillHandler).invoke(t)
      16 -> (delegate as BillHandler).invoke(t)
      else -> (delegate as BillHandler).invoke(t)
    }
  }

  /**
   * Each cast checks the delegate's result right away, so a type mismatch is raised inside the
   * operator, and RxJava delivers it to the stream as an error. Ids not listed expect a
   * BillHandler that returns a Boolean.
   */
  override fun apply(t: Any): Any {
    return when (id) {
      0 -> {
        (delegate as BillMapper).invoke(t)
        throw NullPointerException()
      }
      1 -> (delegate as PaymentStepMapper).invoke(t) as PaymentRequest
      4 -> (delegate as BillMapper).invoke(t) as OrderInfo
      5 -> (delegate as BillHandler).invoke(t) as CompletableSource
      6 -> (delegate as ActionFunction).invoke(t) as SingleSource<*>
      7 -> (delegate as OrderFlowFunction).invoke(t) as OrderInfo
      11 -> (delegate as BillHandler).invoke(t) as SingleSource<*>
      12 -> (delegate as PaymentStepMapper).invoke(t) as Pair<*, *>
      13 -> (delegate as SingleFunction).invoke(t) as SingleSource<*>
      17 -> (delegate as BillHandler).invoke(t) as CompletableSource
      19 -> (delegate as BillMapper).invoke(t) as Optional<*>
      20 -> (delegate as BillMapper).invoke(t) as List<*>
      21 -> (delegate as BillHandler).invoke(t) as List<*>
      22 -> (delegate as BillMapper).invoke(t) as Double
      24 -> (delegate as BillMapper).invoke(t) as Boolean
      27 -> (delegate as BillMapper).invoke(t) as Double
      else -> (delegate as BillHandler).invoke(t) as Boolean
    }
  }

  override fun apply(t1: Any, t2: Any): Any {
    return when (id) {
      // Every id delegates to BillCombiner; its readers take the result as an OrderV4.
      23 -> (delegate as BillCombiner).invoke(t1, t2)
      else -> (delegate as BillCombiner).invoke(t1, t2)
    }
  }

  /**
   * The delegate must be a BillMapper whose id yields a Boolean, for example 10 or 21; any other
   * result type throws on the cast.
   */
  override fun test(t: Any): Boolean {
    return (delegate as BillMapper).invoke(t) as Boolean
  }
}
