/*
 * Adapts function objects to RxJava's Consumer, Function, BiFunction, BiPredicate, Predicate and
 * Function3, and to ScrollChangeListener, by forwarding the arguments to the delegate. Each
 * override casts the delegate to the class its caseId expects and casts the result to the type the
 * interface must return. The same caseId drives every override, so an instance works only through
 * the interface its caseId and delegate were built for; any other pairing throws
 * ClassCastException.
 */
package app.checkout2

import androidx.core.widget.NestedScrollView
import app.action.ActionHandler
import app.basket.BasketFragment
import app.basket.CheckoutStateHandler
import app.bill.filter.MenuStateCombiner
import app.credential.secondary.PairCombiner
import app.disposal.Optional2
import app.drawable.PanelState
import app.init.BootActionFunction
import app.location.details.LocationCallbackAdapter
import app.locations2.LocationMenuCallbacks
import app.locations2.LocationPermissionHandler
import app.locations2.MapLocationCallbacks
import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import app.checkout2.ScrollChangeListener

class DelegatingCallback(val caseId: Int, val delegate: Any?) : Consumer<Any?>, Function<Any, Any> , BiFunction<Any, Any, Any> , BiPredicate<Any, Any>, Predicate<Any>, Function3<Any, Any, Any, Any>, ScrollChangeListener {
    /**
     * As a Function3, caseId 9 yields the payment-option list from PaymentOptionsBuilder, and
     * every other caseId yields a Pair from MenuStateCombiner.
     */
    override  fun apply(p0: Any, p1: Any, p2: Any): Any {

        return when (caseId) {
            9  -> (delegate as PaymentOptionsBuilder).invoke(p0, p1, p2) as List<*>
            else -> (delegate  as MenuStateCombiner).invoke(p0, p1, p2) as Pair<*, *>
        }
    }

    /**
     * As a BiFunction, caseIds 2 and 25 go to PairCombiner and expect an Optional2 or a Pair back;
     * all others go to LocationMenuCallbacks.
     */
    override  fun apply(p0: Any, p1: Any): Any {
        return when (caseId) {
            2  -> (delegate as PairCombiner).invoke(p0, p1) as Optional2<*>
            25 -> (delegate as PairCombiner).invoke(p0, p1) as Pair<*, *>
            else ->  (delegate as LocationMenuCallbacks).invoke(p0, p1) as Pair<*, *>
        }
    }

    /**
     * The BiPredicate ignores caseId and always treats the delegate as a PairCombiner that returns
     * a Boolean.
     */
    override  fun test(p0: Any, p1: Any): Boolean = (delegate as PairCombiner).invoke(p0, p1) as Boolean


    override  fun apply(p0: Any): Any  {

        return when (caseId) {
           14 -> (delegate as DobClickListener).invoke(p0) as CompletableSource

         16  -> (delegate as CheckoutActions).invoke(p0) as CompletableSource

           23 -> (delegate as CheckoutStateHandler).invoke(p0) as ObservableSource<*>
          // Runs the delegate only for its side effect and then returns a new empty list. For
          // example, with CheckoutActions(17), the error is logged and an empty list flows on.
          24 -> {
              (delegate as CheckoutActions).invoke(p0)
              emptyList<Any?>()
          }

            15, 5, 0 -> (delegate as DobClickListener).invoke(p0) as Boolean

            17, 4 -> (delegate as CheckoutActions).invoke(p0) as Boolean

            11 -> (delegate as DobClickListener).invoke(p0) as ObservableSource<*>

            13 -> (delegate as DobClickListener).invoke(p0) as Pair<*, *>

            else -> (delegate as ActionHandler).invoke(p0) as PanelState
        }
    }

    /**
     * The Consumer discards whatever the delegate returns.
     */
    override fun accept(p1: Any?) {
        when (caseId) {

            // Any one-argument Kotlin function is accepted here, not just a named delegate class.
            12 -> (delegate as (Any?) -> Any?).invoke(p1)

            20 -> (delegate as BootActionFunction).invoke(p1)

            18, 19 -> (delegate as LocationCallbackAdapter).invoke(p1)

            28 -> (delegate as LocationPermissionHandler).invoke(p1)

            1, 6, 7 ->  (delegate  as DobClickListener).invoke(p1)

            else -> (delegate as MapLocationCallbacks).invoke(p1)

        }
    }

   /**
    * The Predicate returns the CheckoutActions result cast to Boolean; for example, with
    * CheckoutActions(9), an input of false passes the test.
    */
   override fun test(p0: Any): Boolean {
      return when(caseId){
           8 -> (delegate as CheckoutActions).invoke(p0) as Boolean
           else -> (delegate as CheckoutActions).invoke(p0) as Boolean
       } }


    /**
     * Ignores the view and the offset, so every scroll change makes the fragment recompute its
     * sticky button.
     */
    override  fun onScrollChanged(view: NestedScrollView?, scrollY: Int) {
        (delegate as BasketFragment<*, *, *>).updateStickyButton()
    }
}
