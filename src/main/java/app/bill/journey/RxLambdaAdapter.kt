/*
 * Adapts one delegate to several RxJava functional interfaces and a counter listener. An int kind
 * chooses which delegate type each call casts to. accept and the one-argument apply route by kind,
 * the predicates and the two-argument apply cast to BillMapper or BillPairFunction, and run and
 * onQuantityChanged use the product-details presenter. A kind that does not match its delegate
 * throws ClassCastException when the call is made.
 */
package app.bill.journey

import app.analytics.AnalyticsTracker
import app.checkin.AddToBasketAction
import app.bill.journey.ActionFunction as OrderFlowFunction
import app.fenrotec.ItemSplitHandler
import app.fenrotec.OrderActionFunction
import app.productdetails.AddToBasketMapper
import app.productdetails.AddToBasketPresenter
import app.productdetails.ProductDetailsOC2Fragment
import app.productdetails.ProductErrorCallback
import app.bill.mapping.BillPairFunction
import app.ui.counter.CounterListener
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class RxLambdaAdapter(private val kind: Int, private val delegate: Any) :
    Consumer<Any>,
    Function<Any, Any>,
    Predicate<Any>,
    BiFunction<Any, Any, Any>,
    BiPredicate<Any, Any>,
    CounterListener,
    Action {

    /**
     * Logs an analytics event, then pushes the new quantity into the presenter's quantityState.
     */
    override fun onQuantityChanged(qty: Int) {
        AnalyticsTracker.logEvent("Preorder_Prod_Det_Quantity_Changed")
        val presenter = (delegate as ProductDetailsOC2Fragment)
            .presenter as AddToBasketPresenter
        presenter.quantityState.value = qty
    }

    override fun accept(t: Any) {
        when (kind) {
            0,
            4,
            7 -> (delegate as BillStepHandler)(t)

            2 -> (delegate as OrderFlowFunction)(t)

            13,
            20,
            21 -> (delegate as OrderActionFunction)(t)

            // Kinds 24 and 27 expect the item to be a Throwable.
            24,
            27 -> (delegate as ProductErrorCallback)(t as Throwable)

            else -> (delegate as AddToBasketAction)(t)
        }
    }

    override fun apply(t: Any): Any {
        // Kinds not listed expect an app.util.Optional, and a null result from any branch throws
        // through the trailing !!.
        return when (kind) {
            11,
            5,
            17,
            15,
            19 -> (delegate as BillMapper)(t)

            14 -> (delegate as OrderFlowFunction)(t)
            16,
            18 -> (delegate as OrderActionFunction)(t)
            25 -> (delegate as OrderFlowFunction)(t)
            6,
            1 -> (delegate as BillStepHandler)(t)

            9 -> (delegate as ItemSplitHandler)(t)
            else -> (delegate as AddToBasketMapper)(t as app.util.Optional<*>)
        }!!
    }

    override fun test(t: Any): Boolean {
        return (delegate as BillMapper)(t) as Boolean
    }

    override fun test(t1: Any, t2: Any): Boolean {
        return (delegate as BillPairFunction)(t1, t2) as Boolean
    }

    /**
     * A null result from the pair function throws through !!.
     */
    override fun apply(t1: Any, t2: Any): Any {
        return (delegate as BillPairFunction)(t1, t2)!!
    }

    override fun run() {
        (delegate as AddToBasketPresenter).parentPresenter.productsFetched()
    }
}
