/*
 * Lets one class serve as an Rx Function, Consumer, BiFunction or BiPredicate. Each
 * single-argument method picks the delegate's type from kind and casts to it, while the
 * two-argument methods ignore kind, so a kind that does not match its delegate fails with
 * ClassCastException when the callback runs.
 */
package app.bill.mapping

import callbacks.FilterCallbacks
import callbacks.ResultCallbacks
import events.EventCallbacks
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import loaders.SingleLoader
import lookup.OptionalLookup
import shared.BoundCallbacks
import stream.StreamCallbacks

// Exposes a Kotlin callback as an Rx functional interface; kind tells which callback type the delegate is.
class RxAdapter constructor (val kind: Int, val delegate: Any?) : Function<Any, Any?>, Consumer<Any?>, BiFunction<Any, Any, Any?>, BiPredicate<Any, Any> {

  override fun accept(value: Any?) {
    when (kind) {
      // Kinds 7 and 8 are the success and error consumers JourneyStepHandler kind 0 subscribes
      // with; unlisted kinds fall to EventCallbacks.
      1, 7, 9 -> (delegate as JourneyStepHandler).invoke(value)
      8 -> (delegate as BoundCallbacks).invoke(value)
      12, 13, 14, 15, 17, 18 -> (delegate as StreamCallbacks).invoke(value)
      19, 20, 21 -> (delegate as ResultCallbacks).invoke(value)
      23 -> (delegate as FilterCallbacks).invoke(value)
      else -> (delegate as EventCallbacks).invoke(value)
    }
  }

  override fun apply(p1: Any): Any? {
    return when (kind) {
      // Kinds 4 and 6 are the mapping functions JourneyStepHandler kind 0 passes to SingleMap;
      // unlisted kinds fall to FilterCallbacks.
      0 -> (delegate as JourneyStepHandler).invoke(p1)
      2 -> (delegate as OptionalLookup).invoke(p1)
      3, 10 -> (delegate as StreamCallbacks).invoke(p1)
      4, 6 -> (delegate as BoundCallbacks).invoke(p1)
      22 -> (delegate as SingleLoader).invoke(p1)
      else -> (delegate as FilterCallbacks).invoke(p1)
    }
  }

  /**
   * The delegate's result must be a Boolean, or the cast fails.
   */
  override fun test(p1: Any, p2: Any): Boolean = (delegate as BinaryCallbacks).invoke(p1, p2) as Boolean

  override fun apply(p1: Any, p2: Any): Any? = (delegate as BinaryCallbacks).invoke(p1, p2)
}
